package app.reflect;

import common.SuspendMarker;

/**
 * Callable that also carries the suspend marker.
 */
public interface SuspendCallable extends ReflectCallable, SuspendMarker {
    @Override // app.reflect.ReflectCallable
    boolean isSuspend();
}
