// Stand-in for the SDK-internal writer of a colour's alpha channel from a 0..1 value (renamed in the recovered source;
// no registry serves it); used by app.color2.AlphaSetter.
package app.color2;

import kotlin.jvm.functions.Function2;

public final class AlphaSetTarget implements Function2<Integer, Double, Integer> {
    public static final AlphaSetTarget INSTANCE = new AlphaSetTarget();

    private AlphaSetTarget() {
    }

    @Override
    public Integer invoke(Integer color, Double value) {
        return (color & ~(0xff << 24)) | (ChannelConversions.unitToChannel(value) << 24);
    }
}
