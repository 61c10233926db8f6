package app.service;

import app.functional.Invoker1;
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
	ServiceManager build(BaseSettingsBinding settings, Invoker1 log);
}
