package fr.m6.m6replay.feature.layout.presentation

/**
 * Performs the navigation itself; unlike the interceptor, it reports no outcome to callers.
 */
interface TargetNavigationHandler {
    /**
     * Handles request to open target
     *
     * @param request
     */
    fun handleTargetRequest(request: TargetRequest)
}
