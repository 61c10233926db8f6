/*
 * Contract for any object that can return a label string.
 */
package app.model;

public interface Labeled {

    String getLabel();
}
