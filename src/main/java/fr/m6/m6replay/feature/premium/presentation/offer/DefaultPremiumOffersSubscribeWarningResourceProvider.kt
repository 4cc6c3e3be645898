/*
 * Supplies the localized texts for premium offer subscription: warning messages, dialog titles and
 * button labels. Each method reads a string resource through the injected Context when it is
 * called, and no result is stored between calls. Two messages are formatted with arguments: the
 * not-subscribed message and the content-rating message. All the other getters return a fixed
 * resource as it is.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import android.content.Context
import offer.PremiumOffersSubscribeWarningResourceProvider
import app.policy.ContentRatingInitializer
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class DefaultPremiumOffersSubscribeWarningResourceProvider @Inject constructor(private val context: Context) :
    PremiumOffersSubscribeWarningResourceProvider {

    /**
     * Fills the resource's format arguments in order: first the offer name, then the app display
     * name, which is itself read from resources on each call.
     */
    override fun getNotSubscribedMessage(offerName: String): String {
        return context.getString(
            R.string.premium_subscriptionUserNotSubscribed_message,
            offerName,
            context.getString(R.string.all_appDisplayName)
        )
    }

    /**
     * The only format argument is the value that getAllowedRange returns for this context, taken
     * from the manager held by ContentRatingInitializer. The message therefore changes whenever
     * that manager reports a different range.
     */
    override fun getCsaUnavailableMessage(): String {
        return context.resources.getString(
            R.string.program_csaUnavailable_message,
            ContentRatingInitializer.manager.getAllowedRange(context)
        )
    }

    override fun getLoadingSubscriptionErrorMessage(): String {
        return context.resources.getString(R.string.premium_loadingSubscriptionError_message)
    }

    /**
     * This getter and the label getters that follow take no format arguments, so each returns its
     * resource text unchanged.
     */
    override fun getOkLabel(): String {
        return context.resources.getString(R.string.all_ok)
    }

    override fun getContinueLabel(): String {
        return context.resources.getString(R.string.all_continue)
    }

    override fun getCsaUnavailableTitle(): String {
        return context.resources.getString(R.string.program_csaUnavailable_title)
    }

    override fun getGeolocMediaInfoError(): String {
        return context.resources.getString(R.string.premium_geolocMediaInfo_error)
    }

    override fun getGeolocMediaError(): String {
        return context.resources.getString(R.string.premium_geolocMedia_error)
    }

    override fun getCancelLabel(): String {
        return context.resources.getString(R.string.all_cancel)
    }

    override fun getSubscriptionsTransferTitle(): String {
        return context.resources.getString(R.string.settings_subscriptionsTransfer_title)
    }

    override fun getSubscriptionsTransferMessage(): String {
        return context.resources.getString(R.string.settings_subscriptionsTransfer_message)
    }

    override fun getGeolocPackError(): String {
        return context.resources.getString(R.string.premium_geolocPack_error)
    }
}
