// Stand-in for the SDK-internal reader of a colour's green channel as a 0..1 value (renamed in the recovered source;
// no registry serves it); used by app.color2.GreenGetter.
package app.color2;

import kotlin.jvm.functions.Function1;

public final class GreenGetTarget implements Function1<Integer, Double> {
    public static final GreenGetTarget INSTANCE = new GreenGetTarget();

    private GreenGetTarget() {
    }

    @Override
    public Double invoke(Integer color) {
        return ChannelConversions.channelToUnit((color >>> 8) & 0xff);
    }
}
