// Stand-in for the SDK-internal reader of a colour's red channel as a 0..1 value (renamed in the recovered source;
// no registry serves it); used by app.color2.RedGetter.
package app.color2;

import kotlin.jvm.functions.Function1;

public final class RedGetTarget implements Function1<Integer, Double> {
    public static final RedGetTarget INSTANCE = new RedGetTarget();

    private RedGetTarget() {
    }

    @Override
    public Double invoke(Integer color) {
        return ChannelConversions.channelToUnit((color >>> 16) & 0xff);
    }
}
