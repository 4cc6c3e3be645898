package splash

/**
 * Implemented by DefaultAnimationSplashReadyManager. Its callers call no member of it.
 */
interface AnimationSplashReadyManager
