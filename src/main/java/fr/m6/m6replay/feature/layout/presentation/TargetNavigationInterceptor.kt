package fr.m6.m6replay.feature.layout.presentation

/**
 * Returning true marks the request as consumed by this interceptor.
 */
interface TargetNavigationInterceptor {
    /**
     * Intercepts request to open target
     *
     * @param request
     * @return `true` if this request was intercepted
     */
    fun interceptTargetRequest(request: TargetRequest): Boolean
}
