package com.obnomex.feature.splash.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obnomex.component.ad.limiter.AdLimiter
import com.obnomex.component.ad.limiter.InterstitialAdLimiter
import com.obnomex.component.google.services.GoogleApiAvailabilityManager
import fr.m6.m6replay.analytics.feature.StartupTaggingPlan
import com.obnomex.feature.splash.domain.usecase.LoadSplashTasksUseCase
import monitoring.UpdaterTaggingPlan
import fr.m6.m6replay.manager.AppManager
import app.timing.TimestampSource as ElapsedRealtime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan

/**
 * La vm utlilisée dans l'écran slashcreen principal
 */
class SplashViewModel @Inject constructor(
    private val appManager: AppManager,
    @InterstitialAdLimiter adLimiter: AdLimiter,
    private val loadSplashTasksUseCase: LoadSplashTasksUseCase,
    private val googleApiAvailabilityManager: GoogleApiAvailabilityManager,
    private val splashResourceManager: SplashResourceManager,
    private val updaterTaggingPlan: UpdaterTaggingPlan,
    private val elapsedRealtime: ElapsedRealtime,
    private val startupTaggingPlan: StartupTaggingPlan,
) : ViewModel() {

    // Flux des effets à traiter
    private val effects = MutableSharedFlow<Effect>(extraBufferCapacity = 8)

    // etat publique UI-facing : les effets produisent des actions, réduites en etat
    public val state: LiveData<State> = u2.a_2.j(
        effects
            .flatMapMerge(transform = ::sideEffects)
            .scan(InternalState(), ::reduce)
            .map { internalState -> internalState.toState() }
    ).asLiveData(viewModelScope.coroutineContext)

    /**
     * effects has no replay, so values emitted while nothing collects it are lost. Once 8 values
     * are pending, tryEmit returns false and emit suspends. scan emits InternalState() before any
     * action. flatMapMerge runs side effects concurrently, so their actions may reach reduce in
     * any order.
     */
    companion object
}
