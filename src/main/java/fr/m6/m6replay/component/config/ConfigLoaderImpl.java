/*
 * Keeps the app's config state and builds cached RxJava requests for three customizer layers
 * (device, user, profile). updateConfig passes each config map to the state listener and reads the
 * activateCustomizer flag, which gates the three load* methods. Those methods compare each cache
 * field by reference with EMPTY_CONFIG_CACHE to decide whether to clear it and whether to build a
 * new request, and they report whether anything changed. Each built request fetches a config
 * version, then the customizer, logs success, turns any error into EMPTY_CONFIG and delivers its
 * result on the Android main thread. load() starts loading through a LoadConfigCallable bound to
 * this loader.
 */
package fr.m6.m6replay.component.config;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.Completable;
import app.config.sources.ConfigLoadLogger;
import app.config.sources.ConfigLoader;
import app.config.sources.ConfigMerger;
import app.config.sources.ConfigObserver;
import app.config.sources.ConfigSource;
import app.config.sources.ConfigStateListener;
import app.config.sources.LoadConfigCallable;
import app.customizer.CustomizerResponse;
import app.policy.DeviceConfig;
import app.profiles.api.ProfilesApi;

import config.fetch.DeviceCustomizerErrorHandler;
import config.fetch.DeviceCustomizerRequest;
import config.fetch.ProfileCustomizerErrorHandler;
import config.fetch.ProfileCustomizerRequest;
import config.fetch.UserCustomizerErrorHandler;
import config.fetch.UserCustomizerRequest;

import fr.m6.m6replay.feature.platform.DeviceIdProvider;

import fr.m6.m6replay.component.config.domain.usecase.GetDeviceCustomizerUseCase;
import com.obnomex.component.config.domain.applaunch.usecase.GetLocalAppLaunchUseCase;
import fr.m6.m6replay.component.config.domain.usecase.GetProfileCustomizerUseCase;
import fr.m6.m6replay.component.config.domain.usecase.GetRemoteAppLaunchUseCase;
import fr.m6.m6replay.component.config.domain.usecase.GetUserCustomizerUseCase;
import fr.m6.m6replay.common.exception.UserNotLoggedException;
import fr.m6.m6replay.feature.profiles.data.model.Profile;
import fr.m6.m6replay.feature.profiles.data.model.ProfileApiErrorException;
import fr.m6.m6replay.feature.profiles.domain.GetProfileUseCase;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;


import navigation.ValueSource;

import fr.m6.m6replay.user.UserManager2;

import fr.m6.m6replay.user.User;

public class ConfigLoaderImpl implements ConfigLoader {

    /**
     * These are shared sentinels: a cache field that is the same object as one of them means
     * nothing is loaded for that layer. A cached request that failed and fell back to EMPTY_CONFIG
     * is a different Single, so it still counts as loaded and is not rebuilt until it is forced or
     * cleared.
     */
    public static final Single EMPTY_MAP_CACHE = Single.just(Collections.emptyMap());
    public static final CustomizerResponse EMPTY_CONFIG = new CustomizerResponse(new HashMap<>(), new HashSet<>());
    public static final Single EMPTY_CONFIG_CACHE = Single.just(EMPTY_CONFIG);
    public final GetLocalAppLaunchUseCase localAppLaunchUseCase;
    public final GetRemoteAppLaunchUseCase remoteAppLaunchUseCase;
    public final GetDeviceCustomizerUseCase deviceCustomizerUseCase;
    public final GetUserCustomizerUseCase userCustomizerUseCase;
    public final GetProfileCustomizerUseCase profileCustomizerUseCase;
    public final GetProfileUseCase profileUseCase;
    public final ConfigStateListener configRepository;
    public final ConfigSource configSink;
    public final DeviceConfig executor;
    public final UserManager2 session;
    public final ValueSource profileStore;
    public final DeviceIdProvider deviceIdProvider;
    public final HashSet loadedKeys;
    public volatile boolean initialized;
    public Single<Map<String, String>> localConfigCache = EMPTY_MAP_CACHE;
    public Single<Map<String, String>> remoteConfigCache = EMPTY_MAP_CACHE;
    public Single<CustomizerResponse> deviceCustomizerCache = EMPTY_CONFIG_CACHE;
    public Single<CustomizerResponse> userCustomizerCache = EMPTY_CONFIG_CACHE;
    public Single<CustomizerResponse> profileCustomizerCache = EMPTY_CONFIG_CACHE;
    public Single<Map<String, String>> profileConfigCache = EMPTY_MAP_CACHE;
    public Single<Map<String, String>> mergedConfigCache = EMPTY_MAP_CACHE;
    public LambdaObserver subscription = null;
    /**
     * Holds the profile uid the profile cache was last built for. It stays empty until
     * loadProfileCustomizer first builds a request, and it is compared with the stored value to
     * detect a profile switch.
     */
    public String currentProfileUid = "";
    /**
     * Set only by updateConfig; while it is false, none of the load* methods builds a request.
     */
    public boolean customizerEnabled = false;

    @Inject
    public ConfigLoaderImpl(
            DeviceConfig executor,
            UserManager2 session,
            ValueSource profileStore,
            GetLocalAppLaunchUseCase localAppLaunchUseCase,
            GetRemoteAppLaunchUseCase remoteAppLaunchUseCase,
            GetDeviceCustomizerUseCase deviceCustomizerUseCase,
            GetUserCustomizerUseCase userCustomizerUseCase,
            GetProfileCustomizerUseCase profileCustomizerUseCase,
            GetProfileUseCase profileUseCase,
            ConfigStateListener configRepository,
            ConfigSource configSink,
            ConfigObserver configObserver,
            DeviceIdProvider deviceIdProvider) {
        loadedKeys = new HashSet<>();
        this.executor = executor;
        this.session = session;
        this.profileStore = profileStore;
        this.localAppLaunchUseCase = localAppLaunchUseCase;
        this.remoteAppLaunchUseCase = remoteAppLaunchUseCase;
        this.deviceCustomizerUseCase = deviceCustomizerUseCase;
        this.userCustomizerUseCase = userCustomizerUseCase;
        this.profileCustomizerUseCase = profileCustomizerUseCase;
        this.profileUseCase = profileUseCase;
        this.configRepository = configRepository;
        this.configSink = configSink;
        this.deviceIdProvider = deviceIdProvider;
        // Runs after every field is assigned, so the ConfigMerger gets a fully set-up loader;
        // configObserver itself is not kept.
        configObserver.onConfigUpdate(new ConfigMerger(this));
    }

    /**
     * Copies the maps in list order into one new HashMap, so a later map wins on a shared key:
     * [{a=1, b=2}, {b=3}] gives {a=1, b=3}. An empty list gives an empty map.
     */
    public final Map<String, String> mergeConfigs(List<Map<String, String>> configMaps) {
        HashMap<String, String> config = new HashMap<>();
        for (Map<String, String> updateMap : configMaps) {
            config.putAll(updateMap);
        }
        return config;
    }

    /**
     * Fetches the given profile of the logged-in user. A missing user, or a user with a null id,
     * ends in UserNotLoggedException and no request is sent.
     */
    private Single<Profile> fetchProfile(String profileUid) {
        User user = profileUseCase.userManager.getAccount();
        String userId = user != null ? user.getId() : null;
        if (userId == null) {
            return Single.error(new UserNotLoggedException());
        }
        ProfilesApi api = profileUseCase.profileServer.getApi();
        // A failed response or a null body throws ProfileApiErrorException inside map, so the
        // Single fails, and loadProfileCustomizer then turns that failure into EMPTY_CONFIG.
        return api.getProfile(executor.ratingInfo.getPlatformCode(), userId, profileUid).map(response -> {
            Profile profile = response.isSuccessful() ? response.body() : null;
            if (profile == null) {
                throw new ProfileApiErrorException(null);
            }
            return profile;
        });
    }

    /**
     * Returns true when the cache was cleared, when a new request was built, or when forceReload
     * is set. With the flag off and a loaded cache, the cache is cleared and the method returns
     * true. With the flag on and an empty cache, it builds a request and returns true. With the
     * flag on, a loaded cache and no force, it returns false.
     */
    public final boolean loadDeviceCustomizer(boolean forceReload) {
        boolean reload = forceReload;
        if ((!customizerEnabled && deviceCustomizerCache != EMPTY_CONFIG_CACHE) || forceReload) {
            deviceCustomizerCache = EMPTY_CONFIG_CACHE;
            reload = true;
        }
        if (customizerEnabled && deviceCustomizerCache == EMPTY_CONFIG_CACHE) {
            String deviceId = deviceIdProvider.getDeviceId();
            Single<String> configSingle = deviceCustomizerUseCase.getGetConfigVersionUseCase().execute();
            DeviceCustomizerRequest request = new DeviceCustomizerRequest(deviceCustomizerUseCase, deviceId);
            Single customizerSingle = configSingle.flatMap(version -> (Single) request.invoke(version));
            DeviceCustomizerErrorHandler errorHandler = new DeviceCustomizerErrorHandler(deviceId);
            // The error handler sees the raw failure before it is replaced below, and subscribeOn
            // moves the version and customizer calls onto the io scheduler.
            Single subscribedSingle = customizerSingle.doOnError(error -> errorHandler.invoke((Throwable) error)).subscribeOn(Schedulers.io());
            Single loggedSingle = subscribedSingle.doOnSuccess(ConfigLoadLogger.DEVICE_LOGGER);
            Single resultSingle = loggedSingle.onErrorReturnItem(EMPTY_CONFIG).observeOn(AndroidSchedulers.mainThread());
            // cache() runs the chain once, on the first subscription, and replays its single
            // result to later subscribers, so reading the field again sends no new request.
            deviceCustomizerCache = resultSingle.cache();
            return true;
        }

        return reload;
    }

    /**
     * Same contract as loadDeviceCustomizer, but the cache is also cleared on disconnection or a
     * profile switch. Example: the cache was built for "a" and the store now holds "b", so the
     * first check clears it, then "b" is recorded and a new request is built. An empty stored
     * value builds nothing.
     */
    public final boolean loadProfileCustomizer(boolean forceReload) {
        boolean reload = forceReload;
        if (forceReload || (!(customizerEnabled && session.isConnected() && profileStore.getValue().equals(currentProfileUid)) && profileCustomizerCache != EMPTY_CONFIG_CACHE)) {
            profileCustomizerCache = EMPTY_CONFIG_CACHE;
            reload = true;
        }
        // The uid is recorded before the request runs, so the next call sees no switch for this
        // profile even while the request is pending or after it has failed.
        if (customizerEnabled && !profileStore.getValue().equals("") && profileCustomizerCache == EMPTY_CONFIG_CACHE) {
            String profileId = profileStore.getValue();
            currentProfileUid = profileId;
            if (!"".equals(profileId)) {
                // defer postpones fetchProfile, including its read of the logged-in account, until
                // the cache is first subscribed.
                Single<Profile> profileSingle = Single.defer(() -> fetchProfile(profileId));
                Single customizerSingle = profileSingle.flatMap(profile -> {
                    // Kid profiles get no profile customizer.
                    if (profile.getType().isKid()) {
                        // Because EMPTY_CONFIG_CACHE emits EMPTY_CONFIG, a kid profile ends with
                        // an empty customizer rather than an error.
                        return EMPTY_CONFIG_CACHE;
                    }
                    ProfileCustomizerRequest request = new ProfileCustomizerRequest(profileCustomizerUseCase, profileId);
                    ProfileCustomizerErrorHandler errorHandler = new ProfileCustomizerErrorHandler(profileId);
                    return profileCustomizerUseCase.getGetConfigVersionUseCase().execute()
                            .flatMap(version -> (Single) request.invoke(version))
                            .doOnError(error -> errorHandler.invoke((Throwable) error))
                            .subscribeOn(Schedulers.io());
                });
                Single loggedSingle = customizerSingle.doOnSuccess(ConfigLoadLogger.PROFILE_LOGGER);
                // Any failure here, including UserNotLoggedException from fetchProfile, becomes
                // EMPTY_CONFIG.
                Single resultSingle = loggedSingle.onErrorReturnItem(EMPTY_CONFIG).observeOn(AndroidSchedulers.mainThread());
                profileCustomizerCache = resultSingle.cache();
            }
            return true;
        }
        return reload;
    }

    /**
     * Same contract as loadDeviceCustomizer, and disconnection also clears the cache. When the
     * user is connected but the account or its id is null, nothing is built and the method still
     * returns true; the cache stays empty, so a later call tries again.
     */
    public final boolean loadUserCustomizer(boolean forceReload) {
        boolean reload = forceReload;
        if (((!customizerEnabled || !session.isConnected()) && userCustomizerCache != EMPTY_CONFIG_CACHE) || forceReload) {
            userCustomizerCache = EMPTY_CONFIG_CACHE;
            reload = true;
        }

        if (customizerEnabled && session.isConnected() && userCustomizerCache == EMPTY_CONFIG_CACHE) {
            User user = session.getAccount();
            String userId = user != null ? user.getId() : null;
            if (userId != null) {
                Single<String> configSingle = userCustomizerUseCase.getGetConfigVersionUseCase().execute();
                UserCustomizerRequest request = new UserCustomizerRequest(userCustomizerUseCase, userId);
                Single customizerSingle = configSingle.flatMap(version -> (Single) request.invoke(version));
                UserCustomizerErrorHandler errorHandler = new UserCustomizerErrorHandler(userId);
                Single subscribedSingle = customizerSingle.doOnError(error -> errorHandler.invoke((Throwable) error)).subscribeOn(Schedulers.io());
                Single loggedSingle = subscribedSingle.doOnSuccess(ConfigLoadLogger.USER_LOGGER);
                Single resultSingle = loggedSingle.onErrorReturnItem(EMPTY_CONFIG).observeOn(AndroidSchedulers.mainThread());
                userCustomizerCache = resultSingle.cache();
            }
            return true;
        }

        return reload;
    }

    /**
     * Only the exact string "1" turns customizers on; "0", "true" or a missing key turns them off.
     * When the flag flips either way, all three customizer caches are cleared, so the next load*
     * call with the flag on builds fresh requests.
     */
    public final void updateConfig(Map<String, String> config) {
        // The formatted message is discarded
        String.format(Locale.US, "Updating config (%d keys loaded)", config.size());
        configRepository.onConfigStateChanged(config, loadedKeys);
        boolean enableCustomizer = "1".equals(config.get("activateCustomizer"));
        if (enableCustomizer != customizerEnabled) {
            deviceCustomizerCache = EMPTY_CONFIG_CACHE;
            userCustomizerCache = EMPTY_CONFIG_CACHE;
            profileCustomizerCache = EMPTY_CONFIG_CACHE;
        }
        customizerEnabled = enableCustomizer;
    }

    /**
     * The callable runs on the main thread only when the result is subscribed, and the Completable
     * it returns is subscribed next, so load completes when that inner Completable completes.
     */
    @Override
    public final Completable load() {
        return Single.fromCallable(new LoadConfigCallable(this))
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable(loaded -> loaded);
    }
}
