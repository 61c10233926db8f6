/*
 * Reflection element that exposes a descriptor and an internal name as strings.
 */
package app.reflect;

import kotlin.reflect.KAnnotatedElement;

public interface ReflectNamed extends ReflectBase, KAnnotatedElement {
    String getDescriptor();

    String getInternalName();
}
