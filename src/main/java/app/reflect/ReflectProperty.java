/*
 * Property type that combines the writable-property contract with the const-property queries.
 */
package app.reflect;

public interface ReflectProperty extends WritableProperty, ConstProperty {
}
