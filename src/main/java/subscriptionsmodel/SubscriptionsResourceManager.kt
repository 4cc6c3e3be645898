package subscriptionsmodel

/**
 * Implemented by AndroidSubscriptionsResourceManager. Its callers call no member of it.
 */
interface SubscriptionsResourceManager
