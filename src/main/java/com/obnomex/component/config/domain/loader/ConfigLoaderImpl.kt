/*
 * Builds the app's configuration by merging a local and a remote app-launch map with up to three
 * customizers (device, user, profile), filtering the result by platform prefix and writing it to
 * the config state store. Each source sits in its own nullable state flow, where null means not
 * loaded or cleared, and a small refresh helper per source decides whether to clear it, load it or
 * keep it. refresh() lets only one load run at a time, and load() rebuilds the merged map only
 * when some source was reloaded. After the first app-launch build, each change of user id or
 * profile id calls refresh() again.
 */
package com.obnomex.component.config.domain.loader

import android.os.SystemClock
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.config.domain.ConfigType
import com.obnomex.component.config.domain.applaunch.usecase.GetLocalAppLaunchUseCase
import com.obnomex.component.config.domain.applaunch.usecase.GetRemoteAppLaunchUseCase
import com.obnomex.component.config.domain.customizer.usecase.GetDeviceCustomizerUseCase
import com.obnomex.component.config.domain.customizer.usecase.GetProfileCustomizerUseCase
import com.obnomex.component.config.domain.customizer.usecase.GetUserCustomizerUseCase
import com.obnomex.component.config.domain.state.ConfigStateStore
import com.obnomex.utils.platform.inject.PlatformPrefix
import config.ConfigLoadRequestNotifier
import config.TaggingPlan
import configstate.ConfigData
import app.config.sources.ConfigState
import configstate.ConfigStateConsumer
import configstate.ConfigStateSupplier
import com.obnomex.utils.coroutines.DispatcherProvider
import customizer.Customizer
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import com.obnomex.component.config.domain.loader.usecase.IsProfileKidUseCase
import loader.ConfigLoader
import outcome.Outcome.Failure
import outcome.Outcome
import outcome.Outcome.Success
import platformconfig.filterByPlatformPrefix
import profile.ProfileStoreSupplier
import fr.m6.m6replay.user.UserManager2 as UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import javax.inject.Inject

class ConfigLoaderImpl @Inject constructor(
    @PlatformPrefix private val platformPrefix: String,
    private val userManager: UserManager,
    private val profileStoreSupplier: ProfileStoreSupplier,
    private val getLocalAppLaunchUseCase: GetLocalAppLaunchUseCase,
    private val getRemoteAppLaunchUseCase: GetRemoteAppLaunchUseCase,
    private val getDeviceCustomizerUseCase: GetDeviceCustomizerUseCase,
    private val getUserCustomizerUseCase: GetUserCustomizerUseCase,
    private val getProfileCustomizerUseCase: GetProfileCustomizerUseCase,
    private val isProfileKidUseCase: IsProfileKidUseCase,
    private val configStateConsumer: ConfigStateConsumer,
    private val configStateSupplier: ConfigStateSupplier,
    configLoadRequestNotifier: ConfigLoadRequestNotifier,
    private val deviceIdProvider: DeviceIdProvider,
    dispatcher: DispatcherProvider,
    private val taggingPlan: TaggingPlan
) : ConfigLoader {
    private val scope = CoroutineScope(Dispatchers.IO)
    private var job: Job? = null
    /**
     * Set while load() runs; while it is set, load() does not force a reload even if the stored
     * state has expired.
     */
    @Volatile
    private var isLoading = false
    private val loadMutex = Mutex()
    /**
     * Mirrors the activateCustomizer key of the last stored config; storeConfig updates it, and
     * the helpers load customizers only while it is true.
     */
    private var activateCustomizer = false
    /**
     * Profile id the profile customizer was last requested for; compared with the current id to
     * detect a profile switch.
     */
    private var profileId = ""
    private val customizerVariants = HashSet<String>()
    /**
     * In the source flows, a Failure is non-null and stays until cleared, so a failed source is
     * not retried on each refresh unless forced or cleared.
     */
    private val remoteAppLaunchFlow = MutableStateFlow<Outcome<Map<String, Any>>?>(null)
    private val localAppLaunchFlow = MutableStateFlow<Outcome<Map<String, Any>>?>(null)
    private val deviceCustomizerFlow = MutableStateFlow<Outcome<Customizer>?>(null)
    private val userCustomizerFlow = MutableStateFlow<Outcome<Customizer>?>(null)
    private val profileCustomizerFlow = MutableStateFlow<Outcome<Customizer>?>(null)
    private val configFlow = MutableStateFlow<Outcome<Map<String, Any>>?>(null)
    /**
     * Merged local and remote app launch before platform filtering; configFlow holds the final
     * filtered config.
     */
    private val appLaunchFlow = MutableStateFlow<Outcome<Map<String, Any>>?>(null)

    /**
     * The injected notifier must be a ConfigImpl, or this cast throws during construction; its
     * load requests are routed to refresh().
     */
    init {
        (configLoadRequestNotifier as ConfigImpl).onLoadRequest = ::refresh
    }

    override suspend fun refresh() {
        // tryLock does not wait: a call made while another load holds the lock returns at once
        // without loading, so overlapping requests are dropped rather than queued.
        if (loadMutex.tryLock()) {
            try {
                load()
            } finally {
                loadMutex.unlock()
            }
        }
    }

    /**
     * Local app launch loads only once; nothing sets it back to null, so later calls return false.
     */
    private suspend fun refreshLocalAppLaunch() = if (localAppLaunchFlow.value == null) {
        loadLocalAppLaunch()
        true
    } else {
        false
    }

    private suspend fun refreshDeviceCustomizer(force: Boolean): Boolean {
        // && binds tighter than ||, so this reads force || (!activateCustomizer && loaded). For
        // example, with the flag off and a device customizer present, the value is cleared and
        // true is returned, so the merged config is rebuilt without it.
        val needReload = (force || !activateCustomizer &&
            deviceCustomizerFlow.value != null)
            .also { if (it) deviceCustomizerFlow.value = null }
        if (activateCustomizer && deviceCustomizerFlow.value == null) {
            loadDeviceCustomizer()
            return true
        }
        return needReload
    }

    private suspend fun refreshRemoteAppLaunch(force: Boolean) = if (force ||
        remoteAppLaunchFlow.value == null
    ) {
        loadRemoteAppLaunch()
        true
    } else {
        false
    }

    private suspend fun refreshUserCustomizer(force: Boolean): Boolean {
        // Cleared when forced, or when a user customizer exists but customizers are off or the
        // user is disconnected.
        val needReload =
            (
                force || !(
                    activateCustomizer &&
                        userManager.isConnected()
                    ) && userCustomizerFlow.value != null
                )
                .also { if (it) userCustomizerFlow.value = null }
        if (activateCustomizer && userManager.isConnected() && userCustomizerFlow.value == null) {
            loadUserCustomizer()
            return true
        }
        return needReload
    }

    private suspend fun refreshProfileCustomizer(force: Boolean): Boolean {
        // Also cleared when the current profile id differs from profileId; switching from profile
        // A to B drops A's customizer so it is reloaded for B below.
        val needReload =
            (
                force || !(
                    activateCustomizer &&
                        userManager.isConnected() &&
                        profileStoreSupplier.get() == profileId
                    ) && profileCustomizerFlow.value != null
                )
                .also { if (it) profileCustomizerFlow.value = null }
        // Loading here checks only the flag and a non-empty current profile id.
        if (activateCustomizer && profileStoreSupplier.get() != "") {
            if (profileCustomizerFlow.value == null) {
                loadProfileCustomizer()
                return true
            }
        }
        return needReload
    }

    private suspend fun load() {
        taggingPlan.onLoadStarted()
        // Force only when no load is marked in progress and the stored state has expired.
        val force = !isLoading && configStateSupplier.isExpired()
        isLoading = true
        // listOf evaluates every argument before any(), so all three helpers run even after one
        // returns true; chaining them with || would skip loads.
        val appLaunchReloaded = listOf(
            refreshLocalAppLaunch(),
            refreshRemoteAppLaunch(force),
            refreshDeviceCustomizer(force)
        ).any { it }
        val customizerReloaded = listOf(
            refreshUserCustomizer(force),
            refreshProfileCustomizer(force)
        ).any { it }
        val reloaded = appLaunchReloaded || customizerReloaded

        // Nothing changed since the last loaded config
        if (configFlow.value != null && !reloaded) {
            isLoading = false
            return
        }

        // Rebuild when an app-launch source or the device customizer was reloaded, or no merged
        // map exists yet.
        if (appLaunchReloaded || appLaunchFlow.value == null) {
            // first() on a state flow returns the current value immediately; a null or Failure
            // value becomes an empty map.
            val localAppLaunch = (localAppLaunchFlow.first() as? Success<Map<String, Any>>)?.value ?: emptyMap()
            val remoteAppLaunch = (remoteAppLaunchFlow.first() as? Success<Map<String, Any>>)?.value ?: emptyMap()
            // Remote keys override local ones: local {a=1, b=2} plus remote {b=3} gives {a=1,
            // b=3}.
            val appLaunch = localAppLaunch + remoteAppLaunch
            val platformAppLaunch = filterByPlatformPrefix(platformPrefix, appLaunch)
            appLaunchFlow.value = Success(appLaunch)
            taggingPlan.startLoading(listOf(ConfigType.LOCAL, ConfigType.REMOTE))
            storeConfig(platformAppLaunch)

            // Observe user and profile changes
            if (job?.isActive != true) {
                // combine emits once both sources have emitted, then on each distinct user id or
                // profile id; the refresh() it calls is skipped if a load is still running.
                job = combine(
                    userManager.userStateObservable().asFlow()
                        .map { userState -> userState.userId }
                        .distinctUntilChanged(),
                    profileStoreSupplier.observeProfileId().asFlow()
                        .distinctUntilChanged()
                ) { _, _ ->
                    refresh()
                }
                    .onStart { }
                    .launchIn(scope)
            }
        }

        val appLaunchResult = appLaunchFlow.firstOrNull()
        // storeConfig above may have flipped activateCustomizer and cleared every customizer flow,
        // so the helpers run again, unforced, to load or drop customizers under the new setting.
        refreshDeviceCustomizer(false)
        refreshUserCustomizer(false)
        refreshProfileCustomizer(false)

        var config: Map<String, Any> = (appLaunchResult as? Success<Map<String, Any>>)?.value ?: emptyMap()
        val customizerFlows = listOf(deviceCustomizerFlow, userCustomizerFlow, profileCustomizerFlow)
        // Customizers are merged only when at least one flow holds a value.
        if (customizerFlows.any { it.value != null }) {
            val customizers = customizerFlows.map { (it.first() as? Success<Customizer>)?.value }
            // Variants are rebuilt from successful customizers only, cleared first so variants
            // from dropped customizers do not remain.
            customizerVariants.clear()
            for (customizer in customizers.filterNotNull()) {
                customizerVariants.addAll(customizer.variants)
            }
            // Later maps override earlier ones, giving profile over user over device over app
            // launch: app launch {x=1}, device {x=2} and profile {x=3} give x=3. Failed or missing
            // customizers add nothing.
            config = config + customizers
                .map { it?.config ?: emptyMap() }
                .reduce { merged, customizerConfig -> merged + customizerConfig }
        }

        val platformConfig = filterByPlatformPrefix(platformPrefix, config)
        configFlow.emit(Success(platformConfig))
        taggingPlan.startLoading(listOf(ConfigType.LOCAL, ConfigType.REMOTE, ConfigType.CUSTOMIZER))
        storeConfig(platformConfig)
        isLoading = false
    }

    private suspend fun loadLocalAppLaunch() {
        // Exceptions are kept as a Failure, which load() treats like an empty map.
        localAppLaunchFlow.value = try {
            Success(
                getLocalAppLaunchUseCase()
            )
        } catch (exception: Exception) {
            Failure(exception)
        }
    }

    private suspend fun loadDeviceCustomizer() {
        val deviceId = deviceIdProvider.getDeviceId()
        deviceCustomizerFlow.value = try {
            Success(
                getDeviceCustomizerUseCase
                    .getCustomizer(deviceId)
                    .await()
            )
        } catch (exception: Exception) {
            Failure(exception)
        }
    }

    private suspend fun loadRemoteAppLaunch() {
        remoteAppLaunchFlow.value = try {
            Success(
                getRemoteAppLaunchUseCase
                    .getAppLaunch()
                    .await()
            )
        } catch (exception: Exception) {
            Failure(exception)
        }
    }

    private suspend fun loadUserCustomizer() {
        // Without an account or id nothing is stored, so the flow stays null and the next refresh
        // tries again.
        userManager.getAccount()?.id?.let { userId ->
            try {
                val customizer = getUserCustomizerUseCase
                    .getCustomizer(userId)
                    .await()
                userCustomizerFlow.emit(Success(customizer))
            } catch (exception: Exception) {
                userCustomizerFlow.value = Failure(exception)
            }
        }
    }

    private suspend fun loadProfileCustomizer() {
        val newProfileId = profileStoreSupplier.get()

        if (newProfileId.isNullOrEmpty()) {
            return
        } else {
            // Recorded before any request, so refreshProfileCustomizer compares against the
            // profile this request was made for, even if it fails.
            profileId = newProfileId
        }

        try {
            // Kid profiles get no profile customizer; the flow is left null.
            if (isProfileKidUseCase.isProfileKid(newProfileId).await()) {
                profileCustomizerFlow.value = null
                return
            }
        } catch (exception: Exception) {
            // A failed kid check is stored as a Failure, and the customizer request is not made.
            profileCustomizerFlow.value = Failure(exception)
            return
        }

        profileCustomizerFlow.value = try {
            Success(
                getProfileCustomizerUseCase
                    .getCustomizer(newProfileId)
                    .await()
            )
        } catch (exception: Exception) {
            Failure(exception)
        }
    }

    /**
     * Stores the filtered map with the current elapsed-realtime timestamp and the current
     * customizer variants.
     */
    private fun storeConfig(namespaceMap: Map<String, Any>) {
        (configStateConsumer as ConfigStateStore).store(
            ConfigState(
                SystemClock.elapsedRealtime(),
                ConfigData(namespaceMap, customizerVariants)
            )
        )

        // Only the string "1" enables customizers; a missing key, any other string or a non-string
        // value disables them.
        val newActivateCustomizer = namespaceMap["activateCustomizer"] == "1"

        // When the flag flips either way, all three customizer flows are cleared so the helpers
        // reload or drop them under the new setting.
        if (newActivateCustomizer != activateCustomizer) {
            deviceCustomizerFlow.value = null
            userCustomizerFlow.value = null
            profileCustomizerFlow.value = null
        }

        activateCustomizer = newActivateCustomizer
    }
}
