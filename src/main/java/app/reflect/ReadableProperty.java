package app.reflect;

import app.functional.Invoker0;

/**
 * Property read without a receiver, invocable with no arguments.
 */
public interface ReadableProperty extends ConstProperty, Invoker0 {

    public interface PropertyGetter extends Accessor, Invoker0 {
    }

    Object get();

    Object getDelegate();

    PropertyGetter getGetter();
}
