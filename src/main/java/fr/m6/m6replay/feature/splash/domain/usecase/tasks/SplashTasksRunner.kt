/*
 * Contract for running the splash tasks and reporting progress as State snapshots. The execute
 * method takes flags saying whether the update check and the interstitial are already done, and
 * reset is declared next to it.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import fr.m6.m6replay.helper.UpdaterResult
import fr.m6.m6replay.helper.UpdateCheckResult
import io.reactivex.Observable

interface SplashTasksRunner {

    /**
     * terminatedTasks counts against totalTasks; errorCode and the consent, updater,
     * interstitial and account-consent fields may stay null.
     */
    data class State(
        val terminatedTasks: Int,
        val totalTasks: Int,
        val errorCode: String?,
        val playServicesStatusCode: Int,
        val isConsentSet: Boolean?,
        val updaterContent: UpdaterResult.UpdaterDialogContent?,
        val interstitialContent: Payload.Interstitial.Content?,
        val shouldAskMandatorilyExplicitAccountConsent: Boolean? = null,
        val updateAvailable: UpdateCheckResult.UpdateInfo? = null,
        val shouldCompleteAccount: Boolean? = null
    )

    /**
     * The caller supplies both flags on each execute call.
     */
    class Param(
        val isUpdateChecked: Boolean,
        val isInterstitialCompleted: Boolean
    )

    /**
     * Returns an Observable, so callers receive a sequence of State values rather than a single
     * result.
     */
    fun execute(param: Param): Observable<State>

    fun reset()
}
