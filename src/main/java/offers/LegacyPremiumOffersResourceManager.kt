/*
 * Most texts take no input, but the price text and the service-required text are formatted from
 * the arguments they are given.
 */
package offers

/**
 * Texts of the legacy premium offers screen.
 */
interface LegacyPremiumOffersResourceManager {
    /**
     * The period is nullable, so a price can be formatted without a period.
     */
    fun formatPrice(price: String, period: String?): String

    fun getNoSubscribableOfferMessage(): String

    fun getRetrieveSubscriptionsAction(): String

    fun getSubscriptionTermsText(): String

    fun getSubscriptionHeaderTitle(): String

    fun getCurrentOfferAction(): String

    fun getSubscriptionCouponTitle(): String

    fun getSubscriptionPriceAction(): String

    fun getServiceRequiredText(serviceName: String): String

    fun getFreeTrialAction(): String

    fun getRestoreWithPriceAction(): String

    fun getLoginAction(): String
}
