package app.reflect;

import java.util.List;
import java.util.Map;

/**
 * Reflective view of a callable with its parameters, return type and modifiers.
 */
public interface ReflectCallable extends ReflectElement {
    Object call(Object... args);

    Object callBy(Map args);

    List getParameters();

    ReflectType getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
