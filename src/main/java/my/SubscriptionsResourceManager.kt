/*
 * Supplies the subscriptions screen's labels and messages. Message builders take the names of the
 * subscriptions or offers involved, several of them nullable, and return CharSequence, so their
 * result can carry styled text rather than only a plain String.
 */
package my

/**
 * The texts of the settings' subscriptions screen (SubscriptionsViewModel), implemented by the settings'
 * AndroidSubscriptionsResourceManager.
 */
interface SubscriptionsResourceManager {
    fun getCancelActionLabel(): String
    fun getSubscribeActionLabel(): String
    fun getSubscriptionsTitle(): String
    fun getChangeActionLabel(): String
    fun getRestoreActionLabel(): String
    fun getOkLabel(): String
    /**
     * The downgrade offer title is required, while the subscription and upgrade names may be null.
     */
    fun getFreeTrialAndDowngradeMessage(subscriptionName: String?, downgradeOfferTitle: String, upgradeName: String?): CharSequence
    fun getFreeTrialAndCancelMessage(subscriptionName: String?, cancelName: String?): CharSequence
    fun getMiroTraMessage(couponName: String?): CharSequence
    fun getCancelMessage(name: String?): CharSequence
    fun getDowngradeMessage(downgradeOfferTitle: String, upgradeName: String?): CharSequence
    fun getFreeTrialMessage(freeTrialName: String?): CharSequence
    fun getStoreMessage(partnerCode: String): String
    fun getOtherGoogleAccountMessage(): String
    fun getStoreAppleMessage(): String
    fun getStoreUnknownMessage(): String
    fun getOtherAccountMessage(): String
    fun getLoadingSubscriptionErrorMessage(): String
    fun getAuthenticationErrorMessage(): String
    fun getNoPurchaseIxvirixMessage(): String
    fun getNoPurchaseMessage(): String
    /**
     * Maps a numeric error code to a text, so callers pass the code rather than choosing a
     * message.
     */
    fun getErrorMessage(errorCode: Int): String
    fun clear()
}
