package splash

/**
 * Implemented by DefaultSplashPresenter. The older splash base, `BaseSplashFragment2`, calls
 * [onRetry] on the one it finds among its target or parent fragments.
 */
interface SplashPresenter {
    /** Asks for the splash tasks again once a rejected result's update step is cleared. */
    fun onRetry() {}
}
