/*
 * Two config pipeline steps, selected by kind. Kind 0 pairs a raw config map with its ConfigMapper
 * result, which is the shape ActionHandler kind 0 unpacks. The other kind starts the three
 * customizer loads and returns a Single. That Single either emits the local config unchanged or
 * zips it with the device, user and profile caches into ConfigMerger.
 */
package app.config.sources;

import app.config.mapping.ConfigMapper;

import fr.m6.m6replay.component.config.ConfigLoaderImpl;

import java.util.Map;

public final class ConfigLoadMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final ConfigLoaderImpl loader;

    public ConfigLoadMapper(ConfigLoaderImpl loader, int kind) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        switch (this.kind) {
            case 0:
                ConfigLoaderImpl configLoaderImpl = loader;
                Map map = (Map) obj;
                Map simpleConfig = new ConfigMapper(configLoaderImpl.executor).apply(map);
                return new androidx.core.util.Pair<>(map, simpleConfig);
            default:
                Map config = (Map) obj;
                loader.loadDeviceCustomizer(false);
                loader.loadUserCustomizer(false);
                loader.loadProfileCustomizer(false);
                // Without any customizer source there is nothing to merge with the local config.
                io.reactivex.Single emptyCache = ConfigLoaderImpl.EMPTY_CONFIG_CACHE;
                // The test compares by identity with the shared EMPTY_CONFIG_CACHE instance, and
                // it reads the cache fields only after the three load calls above have run.
                if (loader.deviceCustomizerCache == emptyCache && loader.userCustomizerCache == emptyCache && loader.profileCustomizerCache == emptyCache) {
                    return io.reactivex.Single.just(config);
                }
                io.reactivex.Single localSingle = io.reactivex.Single.just(config);
                io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
                // Each source is observed on the io scheduler. zip emits only after all four
                // succeed, and it fails as soon as any one of them fails.
                return io.reactivex.Single.zip(localSingle.observeOn(scheduler), loader.deviceCustomizerCache.observeOn(scheduler), loader.userCustomizerCache.observeOn(scheduler), loader.profileCustomizerCache.observeOn(scheduler), new ConfigMerger(loader));
        }
    }
}
