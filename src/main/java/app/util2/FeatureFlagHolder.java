/*
 * A single on/off flag that ImagePicker reads from its activity.
 */
package app.util2;

public interface FeatureFlagHolder {
    boolean isEnabled();

}
