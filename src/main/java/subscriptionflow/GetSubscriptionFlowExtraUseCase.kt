package subscriptionflow

/**
 * Implemented by DefaultGetSubscriptionFlowExtraUseCase. Its callers call no member of it.
 */
interface GetSubscriptionFlowExtraUseCase
