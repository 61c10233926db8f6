// Stand-in for the SDK-internal reader of a colour's blue channel as a 0..1 value (renamed in the recovered source;
// no registry serves it); used by app.color2.BlueGetter.
package app.color2;

import kotlin.jvm.functions.Function1;

public final class BlueGetTarget implements Function1<Integer, Double> {
    public static final BlueGetTarget INSTANCE = new BlueGetTarget();

    private BlueGetTarget() {
    }

    @Override
    public Double invoke(Integer color) {
        return ChannelConversions.channelToUnit((color >>> 0) & 0xff);
    }
}
