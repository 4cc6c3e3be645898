package subscriptionrepository

/**
 * Implemented by SubscriptionRepositoryImpl. Its callers call no member of it.
 */
interface SubscriptionRepository
