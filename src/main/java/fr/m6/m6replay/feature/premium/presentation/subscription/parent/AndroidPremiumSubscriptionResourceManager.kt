/*
 * Maps in-app billing failures to user-facing text through the injected Context. It offers a fixed
 * generic message and a per-code message.
 */
package fr.m6.m6replay.feature.premium.presentation.subscription.parent

import android.content.Context

import billing.getBillingResponseErrorMessage

import premium.SubscriptionResourceManager

import hu.welnovik.android.rtlmost.R

class AndroidPremiumSubscriptionResourceManager(

        private val context: Context

) : SubscriptionResourceManager {

    override val genericErrorMessage: String
        get() = context.getString(R.string.inAppBilling_responseGeneric_error_android)

    /**
     * Hands the response code to the Context extension getBillingResponseErrorMessage, which picks
     * the text for that code.
     */
    override fun getErrorMessage(errorResponseCode: Int) =
            context.getBillingResponseErrorMessage(errorResponseCode)
}
