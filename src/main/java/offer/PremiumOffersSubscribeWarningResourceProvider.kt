package offer

/**
 * Implemented by DefaultPremiumOffersSubscribeWarningResourceProvider. Its callers call no member of it.
 */
interface PremiumOffersSubscribeWarningResourceProvider
