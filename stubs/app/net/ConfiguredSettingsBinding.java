// Stand-in for an object of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.net.ChainedProvider.
package app.net;

import javax.inject.Provider;

public class ConfiguredSettingsBinding {
    private final BaseSettingsBinding binding;
    private final Provider configProvider;

    public ConfiguredSettingsBinding(BaseSettingsBinding binding, Provider configProvider) {
        this.binding = binding;
        this.configProvider = configProvider;
    }
}
