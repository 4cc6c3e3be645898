/*
 * Supplies the subscription settings screen with its labels and messages by reading Android string
 * and boolean resources through the injected Context. Each method resolves one resource id. Some
 * also fill format arguments passed in by the caller, or a second resource such as the app display
 * name. It keeps no state between calls, so methods can be called in any order and clear has
 * nothing to release.
 */
package fr.m6.m6replay.feature.settings.subscriptions.viewmodel

import android.content.Context
import app.errors.resolveMessage
import hu.welnovik.android.rtlmost.R
import my.SubscriptionsResourceManager
import javax.inject.Inject

/**
 * Built by its factory with the Context taken from the injection scope; every lookup goes through
 * that Context, so its resource configuration decides the text returned.
 */
class AndroidSubscriptionsResourceManager @Inject constructor(private val context: Context) : SubscriptionsResourceManager {

    override fun getCancelActionLabel(): String {
        return context.resources.getString(R.string.premium_subscriptionsCancel_action)
    }

    override fun getSubscribeActionLabel(): String {
        return context.resources.getString(R.string.premium_subscriptionSubscribe_action)
    }

    override fun getSubscriptionsTitle(): String {
        // When the has_incremental_offers boolean resource is true the single title is used,
        // otherwise the multiple one; it is read again on each call, so it follows the current
        // resource configuration.
        val titleResId = if (context.resources.getBoolean(R.bool.has_incremental_offers)) {
            R.string.subscriptions_single_title
        } else {
            R.string.subscriptions_multiple_title
        }
        return context.getString(titleResId)
    }

    override fun getChangeActionLabel(): String {
        return context.resources.getString(R.string.premium_subscriptionsChange_action)
    }

    override fun getRestoreActionLabel(): String {
        return context.resources.getString(R.string.settings_subscriptionsRestore_action_android)
    }

    override fun getOkLabel(): String {
        return context.resources.getString(R.string.all_ok)
    }

    override fun getFreeTrialAndDowngradeMessage(
        subscriptionName: String?,
        downgradeOfferTitle: String,
        upgradeName: String?
    ): CharSequence {
        // The arguments fill the format placeholders in the order given: subscription name,
        // downgrade offer title, then upgrade name.
        return context.getString(R.string.premium_subscriptionsFreeTrialAndDowngrade_message, subscriptionName, downgradeOfferTitle, upgradeName)
    }

    override fun getFreeTrialAndCancelMessage(subscriptionName: String?, cancelName: String?): CharSequence {
        return context.getString(R.string.premium_subscriptionsFreeTrialAndCancel_message, subscriptionName, cancelName)
    }

    override fun getMiroTraMessage(couponName: String?): CharSequence {
        return context.getString(R.string.premium_subscriptionsMiroTra_message, couponName)
    }

    override fun getCancelMessage(name: String?): CharSequence {
        return context.getString(R.string.premium_subscriptionsCancel_message, name)
    }

    override fun getDowngradeMessage(downgradeOfferTitle: String, upgradeName: String?): CharSequence {
        return context.getString(R.string.premium_subscriptionsDowngrade_message, downgradeOfferTitle, upgradeName)
    }

    override fun getFreeTrialMessage(freeTrialName: String?): CharSequence {
        return context.getString(R.string.premium_subscriptionsFreeTrial_message, freeTrialName)
    }

    override fun getStoreMessage(partnerCode: String): String {
        // Matching is exact and case-sensitive: only "bytel" gets its own message, and any other
        // code, empty included, gets the same text as getStoreUnknownMessage.
        return when (partnerCode) {
            "bytel" -> context.resources.getString(R.string.settings_subscriptionsStoreBytel_message)
            else -> context.resources.getString(R.string.settings_subscriptionsStoreUnknown_message)
        }
    }

    override fun getOtherGoogleAccountMessage(): String {
        // The app display name resource is resolved first and passed as the format argument of the
        // message.
        return context.resources.getString(R.string.settings_subscriptionsOtherGoogleAccount_message_android, context.resources.getString(R.string.all_appDisplayName))
    }

    override fun getStoreAppleMessage(): String {
        return context.resources.getString(R.string.settings_subscriptionsStoreApple_message_android)
    }

    override fun getStoreUnknownMessage(): String {
        return context.resources.getString(R.string.settings_subscriptionsStoreUnknown_message)
    }

    override fun getOtherAccountMessage(): String {
        return context.resources.getString(R.string.settings_subscriptionsOtherAccount_message)
    }

    override fun getLoadingSubscriptionErrorMessage(): String {
        return context.getString(R.string.premium_loadingSubscriptionError_message)
    }

    override fun getAuthenticationErrorMessage(): String {
        return context.getString(R.string.premium_subscriptionsAuthenticationError_message)
    }

    override fun getNoPurchaseIxvirixMessage(): String {
        // Like the other Google account message, this inserts the app display name into the
        // message text.
        return context.getString(R.string.settings_subscriptionsNoPurchaseIxvirix_message, context.getString(R.string.all_appDisplayName))
    }

    override fun getNoPurchaseMessage(): String {
        return context.getString(R.string.settings_subscriptionsNoPurchase_message)
    }

    override fun getErrorMessage(errorCode: Int): String {
        // Delegates to resolveMessage with the Context, so the mapping from error code to text is
        // decided there.
        return resolveMessage(context, errorCode)
    }

    /**
     * Empty because the class holds only the Context and caches nothing.
     */
    override fun clear() {
        // nothing
    }
}
