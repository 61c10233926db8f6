/*
 * Read-only property view that can be invoked with no arguments to read its value.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface ReadableProperty extends ConstProperty, Function0 {

    public interface PropertyGetter extends Accessor, Function0 {
    }

    Object get();

    Object getDelegate();

    PropertyGetter getGetter();
}
