// Stand-in for the SDK-internal reader of a colour's alpha channel as a 0..1 value (renamed in the recovered source;
// no registry serves it); used by app.color2.AlphaGetter.
package app.color2;

import kotlin.jvm.functions.Function1;

public final class AlphaGetTarget implements Function1<Integer, Double> {
    public static final AlphaGetTarget INSTANCE = new AlphaGetTarget();

    private AlphaGetTarget() {
    }

    @Override
    public Double invoke(Integer color) {
        return ChannelConversions.channelToUnit((color >>> 24) & 0xff);
    }
}
