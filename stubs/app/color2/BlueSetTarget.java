// Stand-in for the SDK-internal writer of a colour's blue channel from a 0..1 value (renamed in the recovered source;
// no registry serves it); used by app.color2.BlueSetter.
package app.color2;

import kotlin.jvm.functions.Function2;

public final class BlueSetTarget implements Function2<Integer, Double, Integer> {
    public static final BlueSetTarget INSTANCE = new BlueSetTarget();

    private BlueSetTarget() {
    }

    @Override
    public Integer invoke(Integer color, Double value) {
        return (color & ~(0xff << 0)) | (ChannelConversions.unitToChannel(value) << 0);
    }
}
