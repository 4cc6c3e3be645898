package app.config.sources;

import config.fetch.RemoteAppLaunchRequest;

import fr.m6.m6replay.component.config.ConfigLoaderImpl;
import fr.m6.m6replay.component.config.domain.usecase.GetRemoteAppLaunchUseCase;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * One config load, run on the main thread: the local and remote app launch values are merged
 * (remote wins) and passed to the loader first, so that their activateCustomizer value decides
 * which customizers load; then the device, user and profile customizers are merged on top.
 */
public final class LoadConfigCallable implements Callable<Completable> {
    public final ConfigLoaderImpl loader;

    public LoadConfigCallable(ConfigLoaderImpl loader) {
        this.loader = loader;
    }

    /** Starts the load; what it returns completes once the loaded config is handed on. */
    @Override
    public Completable call() {
        ConfigLoaderImpl loader = this.loader;
        // An expired (or never loaded) config forces the remote app launch and all customizers
        // to reload.
        boolean force = loader.configSink.isDefault();
        boolean appLaunchReloaded = false;
        if (loader.localConfigCache == ConfigLoaderImpl.EMPTY_MAP_CACHE) {
            loader.localConfigCache = Single.fromCallable(() -> loader.localAppLaunchUseCase.invoke())
                    .doOnSuccess(ConfigLoadLogger.LOCAL_LOGGER)
                    .onErrorReturnItem(Collections.emptyMap())
                    .cache();
            appLaunchReloaded = true;
        }
        if (force || loader.remoteConfigCache == ConfigLoaderImpl.EMPTY_MAP_CACHE) {
            GetRemoteAppLaunchUseCase useCase = loader.remoteAppLaunchUseCase;
            RemoteAppLaunchRequest request = new RemoteAppLaunchRequest(useCase);
            // A failed remote load counts as an empty map, so the local values stay in force.
            Single<Map<String, String>> remoteSingle = useCase.getGetConfigVersionUseCase().execute()
                    .flatMap(version -> (Single<Map<String, String>>) request.invoke(version))
                    .subscribeOn(Schedulers.io());
            loader.remoteConfigCache = remoteSingle.onErrorReturnItem(Collections.emptyMap()).cache();
            appLaunchReloaded = true;
        }
        loader.loadDeviceCustomizer(force);
        loader.loadUserCustomizer(force);
        loader.loadProfileCustomizer(force);

        if (appLaunchReloaded || loader.mergedConfigCache == ConfigLoaderImpl.EMPTY_MAP_CACHE) {
            loader.mergedConfigCache = Single.zip(loader.localConfigCache, loader.remoteConfigCache,
                    (local, remote) -> loader.mergeConfigs(Arrays.asList(local, remote))).cache();
        }
        Single<Map<String, String>> appLaunchSingle = loader.mergedConfigCache.observeOn(AndroidSchedulers.mainThread());
        if (appLaunchReloaded) {
            appLaunchSingle = appLaunchSingle.doOnSuccess(appLaunch -> {
                loader.updateConfig(appLaunch);
                observeChanges(loader);
            });
        }
        Single<Map<String, String>> loaded = appLaunchSingle
                .flatMap(appLaunch -> mergeCustomizers(loader, appLaunch))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(config -> {
                    loader.updateConfig(config);
                    loader.initialized = true;
                })
                .cache();
        loaded.subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING);
        return loaded.ignoreElement();
    }

    /**
     * updateConfig may just have changed activateCustomizer, so the customizers are re-evaluated
     * without forcing, to load or clear them under the new flag. Without any customizer result
     * there is nothing to merge with the app launch values.
     */
    private static Single<Map<String, String>> mergeCustomizers(ConfigLoaderImpl loader, Map<String, String> appLaunch) {
        loader.loadDeviceCustomizer(false);
        loader.loadUserCustomizer(false);
        loader.loadProfileCustomizer(false);
        Single emptyCache = ConfigLoaderImpl.EMPTY_CONFIG_CACHE;
        if (loader.deviceCustomizerCache == emptyCache && loader.userCustomizerCache == emptyCache && loader.profileCustomizerCache == emptyCache) {
            return Single.just(appLaunch);
        }
        // The argument order (local, device, user, profile) must match ConfigMerger's parameters.
        return Single.zip(Single.just(appLaunch), loader.deviceCustomizerCache, loader.userCustomizerCache,
                loader.profileCustomizerCache, new ConfigMerger(loader));
    }

    /**
     * Starts once, while no earlier subscription is live: every change of the user's connection
     * state or of the stored profile loads the config again.
     */
    private static void observeChanges(ConfigLoaderImpl loader) {
        LambdaObserver subscription = loader.subscription;
        if (subscription != null && !subscription.isDisposed()) {
            return;
        }
        Observable<Object> userStates = Observable.create(emitter -> {
            io.reactivex.rxjava3.disposables.Disposable userStateSubscription =
                    loader.session.observeUserState().subscribe(emitter::onNext, emitter::onError);
            emitter.setCancellable(userStateSubscription::dispose);
        });
        Observable<Object> profileIds = loader.profileStore.observeValue().map(profileId -> (Object) profileId);
        LambdaObserver<Object> observer = new LambdaObserver<>(change -> loader.load().subscribe(),
                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        loader.subscription = observer;
        Observable.merge(userStates.distinctUntilChanged(), profileIds.distinctUntilChanged()).subscribe(observer);
    }
}
