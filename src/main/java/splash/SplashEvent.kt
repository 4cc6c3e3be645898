package splash

import fr.m6.m6replay.helper.UpdateCheckResult
import splashstate.SplashErrorState

/**
 * What the splash screen shows next: the tasks' progress, an error with a retry, a consent
 * screen (the device's, or the signed-in account's), an available update, Google Play services' own
 * resolution of their status, or the end of the splash.
 */
sealed class SplashEvent {
    data class Progress(val progress: Int) : SplashEvent()
    data class Error(val errorState: SplashErrorState) : SplashEvent()
    object Complete : SplashEvent()
    object AskDeviceConsent : SplashEvent()
    object AskAccountConsent : SplashEvent()
    object AskCompleteAccount : SplashEvent()
    data class AskUpdate(val update: UpdateCheckResult.UpdateInfo) : SplashEvent()
    data class PlayServicesResolvableError(val statusCode: Int) : SplashEvent()
}
