package splash

/**
 * Tasks a run of the splash tree treats as already succeeded: the update check and the
 * interstitial.
 */
data class SplashRunOptions(val skipUpdater: Boolean, val skipInterstitial: Boolean)
