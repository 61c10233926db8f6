/*
 * Contract for anything that can be given an aspect ratio as a float.
 */
package app.layout;

public interface AspectRatioSetter {
    void setAspectRatio(float aspectRatio);
}
