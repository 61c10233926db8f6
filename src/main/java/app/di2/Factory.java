/*
 * Marker type that adds no members to the injection Provider interface.
 */
package app.di2;

import javax.inject.Provider;

public interface Factory extends Provider {
}
