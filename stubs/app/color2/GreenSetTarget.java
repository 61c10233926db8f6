// Stand-in for the SDK-internal writer of a colour's green channel from a 0..1 value (renamed in the recovered source;
// no registry serves it); used by app.color2.GreenSetter.
package app.color2;

import kotlin.jvm.functions.Function2;

public final class GreenSetTarget implements Function2<Integer, Double, Integer> {
    public static final GreenSetTarget INSTANCE = new GreenSetTarget();

    private GreenSetTarget() {
    }

    @Override
    public Integer invoke(Integer color, Double value) {
        return (color & ~(0xff << 8)) | (ChannelConversions.unitToChannel(value) << 8);
    }
}
