/*
 * Supplies the texts that the premium offer and subscribe-warning flow shows, taken from Android
 * string resources through the injected Context. Every property getter and the one method resolve
 * their string again on each call and cache nothing. Most entries are fixed strings, and two of
 * them fill format arguments.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import android.content.Context

import hu.welnovik.android.rtlmost.R

import app.policy.ContentRatingInitializer

import warning.SubscribeWarningResourceManager

/**
 * Only the Context is held, so any string can be read at any time after construction.
 */
class AndroidPremiumOffersSubscribeWarningResourceManager(

        private val context: Context

) : SubscribeWarningResourceManager {

    /**
     * Paired with csaUnavailableMessage as the title and body of the same notice.
     */
    override val csaUnavailableTitle: String
        get() = context.resources.getString(R.string.program_csaUnavailable_title)

    /**
     * The content rating time range fills the message's format argument and is worked out again
     * at each read.
     */
    override val csaUnavailableMessage: String
        get() = context.resources.getString(R.string.program_csaUnavailable_message, ContentRatingInitializer.manager.getTimeRangeText(context))

    override val geolocPackError: String
        get() = context.resources.getString(R.string.premium_geolocPack_error)

    override val geolocMediaInfoError: String
        get() = context.resources.getString(R.string.premium_geolocMediaInfo_error)

    override val geolocMediaError: String
        get() = context.resources.getString(R.string.premium_geolocMedia_error)

    override val subscriptionsTransferTitle: String
        get() = context.resources.getString(R.string.settings_subscriptionsTransfer_title)

    override val subscriptionsTransferMessage: String
        get() = context.resources.getString(R.string.settings_subscriptionsTransfer_message)

    override val continueButtonText: String
        get() = context.resources.getString(R.string.all_continue)

    /**
     * Fills two format arguments in order: the offer name supplied by the caller, then the app
     * display name read from resources. For an offer named "Premium", the first argument is
     * "Premium".
     */
    override fun getNotSubscribedMessage(offerName: String) =
            context.getString(R.string.premium_subscriptionUserNotSubscribed_message, offerName, context.getString(R.string.all_appDisplayName))

    override val cancelButtonText: String
        get() = context.resources.getString(R.string.all_cancel)

    override val okButtonText: String
        get() = context.resources.getString(R.string.all_ok)
}
