/*
 * Supplies the warning-dialog texts from Android string resources, resolved through the given
 * Context on every property read, so nothing is cached. Only three strings take format arguments:
 * the content-rating message gets the allowed time range, and the transfer and not-subscribed
 * messages get the app display name.
 */
package fr.m6.m6replay.feature.premium.presentation.offers

import android.content.Context
import fr.m6.m6replay.manager.M6ContentRatingManager
import hu.welnovik.android.rtlmost.R

/**
 * Android Implementation of [PremiumOffersSubscribeWarningResourceManager].
 */
class AndroidPremiumOffersSubscribeWarningResourceManager(private val context: Context) : PremiumOffersSubscribeWarningResourceManager {
    override val cancel: String
        get() = context.resources.getString(R.string.all_cancel)

    /**
     * The allowed range comes from the shared M6ContentRatingManager instance at read time, so the
     * message shows its current value.
     */
    override val csaUnavailableErrorMessage: String
        get() = context.resources.getString(R.string.program_csaUnavailable_message, M6ContentRatingManager.sInstance.getTimeConstrainedAllowedRange(context))

    override val csaUnavailableErrorTitle: String
        get() = context.resources.getString(R.string.program_csaUnavailable_title)

    override val geolocMediaErrorMessage: String
        get() = context.resources.getString(R.string.premium_geolocMediaInfo_error)

    override val geolocMediaErrorTitle: String
        get() = context.resources.getString(R.string.premium_geolocMedia_error)

    override val geolocPackErrorMessage: String
        get() = context.resources.getString(R.string.premium_geolocPack_error)

    override val ok: String
        get() = context.resources.getString(R.string.all_ok)

    override val okContinue: String
        get() = context.resources.getString(R.string.all_continue)

    override val subscriptionTransferMessage: String
        get() = context.resources.getString(R.string.settings_subscriptionsTransfer_message, context.resources.getString(R.string.all_appDisplayName))

    override val subscriptionTransferTitle: String
        get() = context.resources.getString(R.string.settings_subscriptionsTransfer_title)

    override fun getUserNotSubscribedMessage(offerName: String): String {
        // The offer name is passed as the first format argument and the app display name as the
        // second.
        return context.getString(R.string.premium_subscriptionUserNotSubscribed_message,
                offerName,
                context.getString(R.string.all_appDisplayName))
    }
}
