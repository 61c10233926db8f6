package app.di2;

import inject.Provider;

/**
 * Common type for providers such as DelegateFactory and ConstantProvider.
 */
public interface Factory extends Provider {
}
