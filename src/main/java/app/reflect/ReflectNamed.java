package app.reflect;

/**
 * Reflective element that also exposes its descriptor and internal name.
 */
public interface ReflectNamed extends ReflectBase, ReflectElement {
    String getDescriptor();

    String getInternalName();
}
