// Stand-in for the Yandex Div view property delegate that app.layout.ViewUtils builds (SDK-internal; no registry serves
// it): keeps a value and calls onChange with each new value that differs from the stored one, as ObservableProperty does.
package app.layout;

import kotlin.jvm.functions.Function1;

public class NotifyingProperty extends ObservableProperty {

    public NotifyingProperty(Object initialValue, Function1 onChange) {
        super(initialValue, onChange);
    }
}
