/*
 * Supplies premium subscription error texts: one chosen by an Int platform code, and one generic
 * in-app billing error.
 */
package subscriptionparent

/**
 * Implemented by DefaultPremiumSubscriptionResourceProvider.
 */
interface PremiumSubscriptionResourceProvider {
    fun getRaldaViaError(platformCode: Int): String
    fun getInAppBillingGenericError(): String
}
