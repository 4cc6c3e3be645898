/*
 * Combines the local config with the device, user and profile customizer responses once all four
 * are available. It rebuilds the loader's loadedKeys from the variants of the three responses. It
 * then returns mergeConfigs over the four maps in the order local, device, user, profile.
 */
package app.config.sources;

import app.customizer.CustomizerResponse;

import fr.m6.m6replay.component.config.ConfigLoaderImpl;

import java.util.Arrays;
import java.util.Map;

public final class ConfigMerger implements io.reactivex.functions.Function4 {
    public final ConfigLoaderImpl loader;

    public ConfigMerger(ConfigLoaderImpl loader) {
        this.loader = loader;
    }

    @Override
    public Object apply(Object localConfigValue, Object deviceValue, Object userValue, Object profileValue) {
        Map<String, String> localConfig = (Map<String, String>) localConfigValue;
        CustomizerResponse deviceCargo = (CustomizerResponse) deviceValue;
        CustomizerResponse userCargo = (CustomizerResponse) userValue;
        CustomizerResponse profileCargo = (CustomizerResponse) profileValue;
        // Cleared first so that variants from an earlier merge do not remain.
        this.loader.loadedKeys.clear();
        this.loader.loadedKeys.addAll(deviceCargo.getVariants());
        this.loader.loadedKeys.addAll(userCargo.getVariants());
        this.loader.loadedKeys.addAll(profileCargo.getVariants());
        return this.loader.mergeConfigs(Arrays.asList(localConfig, deviceCargo.getResponse(), userCargo.getResponse(), profileCargo.getResponse()));
    }
}
