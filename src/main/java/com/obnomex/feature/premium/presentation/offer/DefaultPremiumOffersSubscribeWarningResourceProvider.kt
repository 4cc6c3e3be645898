/*
 * Provides the titles, messages and button labels for premium offer subscribe warnings and error
 * dialogs. These cover geoloc pack and media errors, the csa unavailable case, subscription
 * transfer, the not-subscribed title, and purchase and loading errors. Each property is a getter
 * that reads the Context's strings on every access instead of caching, so the text follows the
 * current configuration. Most strings come from StringResources; the purchase and loading error
 * messages come from the app's R.string.
 */
package com.obnomex.feature.premium.presentation.offer

import android.content.Context

import offer.PremiumOffersSubscribeWarningResourceProvider

import javax.inject.Inject

import app.resources4.StringResources
import hu.welnovik.android.rtlmost.R

class DefaultPremiumOffersSubscribeWarningResourceProvider @Inject constructor(
    private val context: Context
) : PremiumOffersSubscribeWarningResourceProvider {
    /**
     * Not part of the overridden interface. positiveButtonLabel delegates here, so both return the
     * all_ok string.
     */
    fun getOkMessage(): String = context.resources.getString(StringResources.all_ok)

    override val geolocPackMessage: String get() = context.getString(StringResources.premium_geolocPack_error)
    override val mediaTitle: String get() = context.getString(StringResources.premium_geolocMediaInfo_error)
    override val mediaMessage: String get() = context.getString(StringResources.premium_geolocMedia_error)
    override val csaTitle: String get() = context.getString(StringResources.program_csaUnavailable_title)
    override val csaMessage: String get() = context.getString(StringResources.program_csaUnavailable_message, "")
    override val transferTitle: String get() = context.getString(StringResources.settings_subscriptionsTransfer_title)
    /**
     * The app display name is resolved first and inserted as the transfer message's format
     * argument.
     */
    override val transferMessage: String
        get() = context.getString(StringResources.settings_subscriptionsTransfer_message, context.getString(StringResources.all_appDisplayName))
    override val positiveButtonLabel: String get() = getOkMessage()
    override val positiveButtonText: String get() = context.getString(StringResources.all_continue)
    override val negativeButtonText: String get() = context.getString(StringResources.all_cancel)
    /**
     * Format arguments are positional: the offer name first, then the app display name.
     */
    override fun formatTitle(offerName: String): String =
        context.getString(StringResources.premium_subscriptionUserNotSubscribed_message, offerName, context.getString(StringResources.all_appDisplayName))
    override fun title(): String = context.getString(StringResources.all_genericError_title)
    override fun message(): String = context.getString(R.string.premium_launchPurchaseError_message)
    override fun errorMessage(): String = context.getString(R.string.premium_loadingPackError_message)
    override fun errorAction(): String = context.getString(StringResources.all_retry)
}
