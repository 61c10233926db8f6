package app.service;

import kotlin.jvm.functions.Function1;
import app.manager.ServiceManager;

import java.util.List;

/**
 * API for services
 */
public interface ServiceApi {
    /**
     * Return the list of entries for the given settings
     */
    List listEntries(BaseSettingsBinding settings);

    /**
     * Build service
     * @param settings settings
     * @param log logger
     * @return built service manager object
     */
	ServiceManager build(BaseSettingsBinding settings, Function1 log);
}
