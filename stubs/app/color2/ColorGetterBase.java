// Stand-in for the expression-function base of the colour-channel getters (an SDK internal that the recovered
// source carries under a renamed package; no registry serves it); used by app.color2.*Getter.
package app.color2;

import kotlin.jvm.functions.Function1;

public abstract class ColorGetterBase {
    private final Function1 channelGetter;

    protected ColorGetterBase(Function1 channelGetter) {
        this.channelGetter = channelGetter;
    }

    public abstract String getMethodName();
}
