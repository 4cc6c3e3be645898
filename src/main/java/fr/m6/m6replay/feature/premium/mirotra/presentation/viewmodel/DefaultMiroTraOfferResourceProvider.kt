/*
 * Supplies the texts of the offer screen by reading string resources from the given context.
 * Nothing is cached: each property read resolves its string again, so the values follow the
 * context's current configuration.
 */
package fr.m6.m6replay.feature.premium.mirotra.presentation.viewmodel

import android.content.Context
import hu.welnovik.android.rtlmost.R

/**
 * Default implementation of [OfferState] backed by string resources.
 *
 * @param context The context.
 */
class DefaultMiroTraOfferResourceProvider(
        private val context: Context
) : OfferState {
    override val confirmationAction: String
        get() = context.resources.getString(R.string.miroTraOffer_confirmation_action)

    override val headerTitle: String
        get() = context.resources.getString(R.string.miroTraOffer_header_title)

    /**
     * Uses a premium-wide message rather than one specific to this offer screen.
     */
    override val loadingErrorMessage: String
        get() = context.resources.getString(R.string.premium_loadingSubscriptionError_message)

    override val currentOfferAction: String
        get() = context.resources.getString(R.string.premium_subscriptionCurrentOffer_action)

    override val logoutAction: String
        get() = context.resources.getString(R.string.paywall_logout_action)

    override val loginAction: String
        get() = context.resources.getString(R.string.paywall_login_action)

    /**
     * Same resource as notFoundError in the submission provider, so both screens show identical
     * text.
     */
    override val notFoundErrorMessage: String
        get() = context.resources.getString(R.string.miroTraOffer_notFound_error)
}
