/*
 * Describes splash progress: observe takes the consent settings and emits State snapshots
 * comparing finished tasks with the total. Each snapshot also carries the error code, Play
 * Services status, consent and account flags, and updater and interstitial content.
 */
package splash

import io.reactivex.Observable
import fr.m6.m6replay.helper.UpdateCheckResult

interface SplashContract {

    fun observe(params: ConsentParams): Observable<State>
    fun reset()

    data class State(
        val terminatedTasks: Int,
        val totalTasks: Int,
        val errorCode: String?,
        val playServicesStatusCode: Int,
        val isConsentSet: Boolean?,
        val shouldAskMandatorilyExplicitAccountConsent: Boolean?,
        val shouldCompleteAccount: Boolean?,
        val updaterContent: UpdateCheckResult.UpdaterDialogContent?,
        val interstitialContent: SplashPayload.InterstitialPayload.InterstitialContent?
    )

    class ConsentParams(val consentSet: Boolean, val askExplicitConsent: Boolean)
}
