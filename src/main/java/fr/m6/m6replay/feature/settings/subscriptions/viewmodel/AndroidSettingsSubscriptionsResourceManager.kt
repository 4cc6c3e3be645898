/*
 * Supplies the subscriptions settings screen with its localized texts by reading Android string
 * resources through the held Context. Plain labels come straight from getString, while status
 * messages hand their dates and offer titles, together with the matching resource, to
 * Assertions.getFormattedText. Billing error codes are turned into text by
 * InAppBillingResponseCodeHandler. No state is kept besides the Context, so the methods can be
 * called in any order.
 */
package fr.m6.m6replay.feature.settings.subscriptions.viewmodel

import android.content.Context
import com.google.android.exoplayer2.util.Assertions
import fr.m6.m6replay.inappbilling.InAppBillingResponseCodeHandler
import hu.welnovik.android.rtlmost.R

/**
 * The Context is read on every call, so it has to stay usable for as long as this manager is.
 */
class AndroidSettingsSubscriptionsResourceManager(
    val context: Context
) : SettingsSubscriptionsResourceManager {

    override fun getChangeSubscription(): String {
        return context.resources.getString(R.string.premium_subscriptionsChange_action)
    }

    override fun getCancelSubscription(): String {
        return context.resources.getString(R.string.premium_subscriptionsCancel_action)
    }

    override fun getRestoreSubscription(): String {
        return context.resources.getString(R.string.settings_subscriptionsRestore_action_android)
    }

    override fun getGenericErrorMessage(): String {
        return context.getString(R.string.premium_loadingSubscriptionError_message)
    }

    /**
     * Unlike getGenericErrorMessage, the text here depends on the billing response code, and the
     * choice of text for each code is left wholly to InAppBillingResponseCodeHandler.
     */
    override fun getErrorMessage(code: Int): String {
      return InAppBillingResponseCodeHandler.getMessageFromCode(context, code)
    }

    override fun getOk(): String {
        return context.resources.getString(R.string.all_ok)
    }

    override fun getCancelStatusMessage(endDateCancel: String): CharSequence {
        return Assertions.getFormattedText(context.resources, R.string.premium_subscriptionsCancel_message, endDateCancel)
    }

    override fun getDowngradeStatusMessage(
        downgradeOfferTitle: String,
        startDateDowngrade: String
    ): CharSequence {
        // The offer title goes in first and the start date second, so any reordering must match
        // the placeholders of the string resource.
        return Assertions.getFormattedText(context.resources, R.string.premium_subscriptionsDowngrade_message, downgradeOfferTitle, startDateDowngrade)
    }

    override fun getMiroTraStatusMessage(endDateMiroTra: String): CharSequence {
        return Assertions.getFormattedText(context.resources, R.string.premium_subscriptionsMiroTra_message, endDateMiroTra)
    }

    override fun getFreeTrialAndCancelStatusMessage(
        endDateFreeTrial: String,
        endDateCancel: String
    ): CharSequence {
        // The free trial end date comes before the cancel date, in the order the resource receives
        // them.
        return Assertions.getFormattedText(context.resources, R.string.premium_subscriptionsFreeTrialAndCancel_message, endDateFreeTrial, endDateCancel)
    }

    override fun getFreeTrialAndDowngradeStatusMessage(
        endDateFreeTrial: String,
        downgradeOfferTitle: String,
        startDateDowngrade: String
    ): CharSequence {
        // Three arguments in this order: free trial end date, downgrade offer title, downgrade
        // start date.
        return Assertions.getFormattedText(context.resources, R.string.premium_subscriptionsFreeTrialAndDowngrade_message, endDateFreeTrial, downgradeOfferTitle, startDateDowngrade)
    }

    override fun getFreeTrialStatusMessage(endDateFreeTrial: String): CharSequence {
        return Assertions.getFormattedText(context.resources, R.string.premium_subscriptionsFreeTrial_message, endDateFreeTrial)
    }

    override fun getAppStoreSubscriptionMessage(): String {
        return context.resources.getString(R.string.settings_subscriptionsStoreApple_message_android)
    }

    override fun getPlayStoreOtherAccountSubscriptionMessage(): String {
        return context.resources.getString(R.string.settings_subscriptionsOtherAccount_message)
    }

    override fun getPlayStoreUnknownAccountSubscriptionMessage(): String {
        // The app display name is read from its own resource and passed as the format argument, so
        // the message names the app.
        return context.resources.getString(R.string.settings_subscriptionsOtherGoogleAccount_message_android, context.resources.getString(R.string.all_appDisplayName))
    }

    override fun getUnknownStoreSubscriptionMessage(): String {
        // Used when the subscription's store is neither of the cases covered by the other store
        // messages.
        return context.resources.getString(R.string.settings_subscriptionsStoreUnknown_message)
    }
}
