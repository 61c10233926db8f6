// Stand-in for the expression-function base of the colour-channel setters (an SDK internal that the recovered
// source carries under a renamed package; no registry serves it); used by app.color2.*Setter.
package app.color2;

import kotlin.jvm.functions.Function2;

public abstract class ColorSetterBase {
    private final Function2 channelSetter;

    protected ColorSetterBase(Function2 channelSetter) {
        this.channelSetter = channelSetter;
    }

    public abstract String getMethodName();
}
