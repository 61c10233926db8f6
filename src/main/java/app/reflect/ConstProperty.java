/*
 * Property-level reflection contract that adds const and lateinit queries to ReflectCallable.
 */
package app.reflect;

public interface ConstProperty extends ReflectCallable {

    public interface Accessor extends SuspendCallable {
    }

    boolean isConst();

    boolean isLateinit();
}
