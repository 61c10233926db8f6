package app.reflect;

import app.functional.Invoker1;

/**
 * Property read through one receiver argument.
 */
public interface WritableProperty extends ConstProperty, Invoker1 {

    public interface MutableGetter extends Accessor, Invoker1 {
    }

    Object get(Object obj);

    MutableGetter getGetter();
}
