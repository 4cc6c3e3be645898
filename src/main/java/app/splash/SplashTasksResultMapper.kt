/*
 * Converts a splash state into a SplashUpdate by turning task counts into a percentage and copying
 * the other state fields across unchanged.
 */
package app.splash

import fr.m6.m6replay.feature.splash.domain.usecase.LoadSplashTasksUseCase
import kotlin.math.roundToInt
import splash.SplashContract

class SplashTasksResultMapper(private val useCase: LoadSplashTasksUseCase) : (SplashContract.SplashState) -> LoadSplashTasksUseCase.SplashUpdate {
    override fun invoke(result: SplashContract.SplashState): LoadSplashTasksUseCase.SplashUpdate {
        // Percentage of terminated tasks, 100 when there are no tasks
        val progress = if (result.totalTasks > 0) (((result.terminatedTasks.toFloat() / result.totalTasks) * 100).roundToInt()) else 100
        // Arguments are positional, so their order must match the SplashUpdate constructor.
        return LoadSplashTasksUseCase.SplashUpdate(
            progress,
            result.playServicesStatusCode,
            result.isConsentSet,
            result.shouldAskMandatorilyExplicitAccountConsent,
            result.shouldCompleteAccount,
            result.updaterContent,
            result.interstitialContent,
            result.errorCode
        )
    }
}
