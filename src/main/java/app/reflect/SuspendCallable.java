/*
 * Callable that is also a Kotlin Function and redeclares isSuspend.
 */
package app.reflect;

import kotlin.Function;

public interface SuspendCallable extends ReflectCallable, Function {
    @Override // app.reflect.ReflectCallable
    boolean isSuspend();
}
