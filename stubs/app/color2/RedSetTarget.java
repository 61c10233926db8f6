// Stand-in for the SDK-internal writer of a colour's red channel from a 0..1 value (renamed in the recovered source;
// no registry serves it); used by app.color2.RedSetter.
package app.color2;

import kotlin.jvm.functions.Function2;

public final class RedSetTarget implements Function2<Integer, Double, Integer> {
    public static final RedSetTarget INSTANCE = new RedSetTarget();

    private RedSetTarget() {
    }

    @Override
    public Integer invoke(Integer color, Double value) {
        return (color & ~(0xff << 16)) | (ChannelConversions.unitToChannel(value) << 16);
    }
}
