/*
 * Supplies the texts of the free coupon offer: three action labels, a message built from an
 * optional coupon code, and the service code text.
 */
package coupon

/**
 * Implemented by DefaultMiroTraOfferResourceProvider.
 */
interface FreeCouponOfferResourceProvider {
    fun getCurrentOfferActionText(): String
    fun getRetrieveSubscriptionsActionText(): String
    fun getConfirmationActionText(): String
    fun getMiroTraMessage(couponCode: String?): String
    fun getServiceCodeText(): String
}
