package splash

/**
 * A result's payload that stops the splash for another screen (the account consent's task gives it
 * with no target: the splash itself leads there).
 */
class SplashNavigation(val target: String?) : SplashPayload()
