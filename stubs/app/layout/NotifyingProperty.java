// Stand-in for the Yandex Div view property delegate that app.layout.ViewUtils builds (SDK-internal; no registry serves
// it): keeps a value and calls onChange with each new value that differs from the stored one.
package app.layout;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public class NotifyingProperty implements ReadWriteProperty<Object, Object> {
    private Object value;
    private final Function1 onChange;

    public NotifyingProperty(Object initialValue, Function1 onChange) {
        this.value = initialValue;
        this.onChange = onChange;
    }

    @Override
    public Object getValue(Object thisRef, KProperty<?> property) {
        return value;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, Object newValue) {
        if (value == null ? newValue == null : value.equals(newValue)) {
            return;
        }
        value = newValue;
        if (onChange != null) {
            onChange.invoke(newValue);
        }
    }
}
