package splash

import splashstate.SplashErrorState

/**
 * What the splash screen shows next: the tasks' progress, an error with a retry, a consent
 * screen (the device's, or the signed-in account's), or the end of the splash.
 */
sealed class SplashEvent {
    data class Progress(val progress: Int) : SplashEvent()
    data class Error(val errorState: SplashErrorState) : SplashEvent()
    object Complete : SplashEvent()
    object AskDeviceConsent : SplashEvent()
    object AskAccountConsent : SplashEvent()
}
