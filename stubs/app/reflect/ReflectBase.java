// Stand-in for the Kotlin reflection base type that app.reflect.ReflectNamed extends (an internal of the Kotlin
// reflection runtime with no public counterpart).
package app.reflect;

public interface ReflectBase {
}
