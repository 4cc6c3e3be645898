/*
 * Labels of the premium offers screen, plus its service code and a coupon message formatted from
 * the coupon code.
 */
package offers

/**
 * Implemented by DefaultPremiumOffersResourceProvider.
 */
interface PremiumOffersResourceProvider {
    fun getCurrentOfferAction(): String
    fun getServiceCode(): String
    fun getRetrieveSubscriptionsAction(): String
    fun getSubscribeAction(): String
    fun getMiroTraMessage(couponCode: String): String
}
