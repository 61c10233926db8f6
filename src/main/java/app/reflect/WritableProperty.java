/*
 * Property view that takes one argument, its receiver, and returns the property's value.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface WritableProperty extends ConstProperty, Function1 {

    public interface MutableGetter extends Accessor, Function1 {
    }

    Object get(Object obj);

    MutableGetter getGetter();
}
