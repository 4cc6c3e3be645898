package splash

/**
 * Implemented by TouchSplashDescriptorPresenter, TouchSplashDescriptorPresenter. Its callers call no member of it.
 */
interface SplashDescriptorPresenter
