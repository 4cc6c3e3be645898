/*
 * Supplies in-app billing error text: a generic message from a string resource, and a message for
 * each response code, obtained by passing this context to the response code handler.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import android.content.Context

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.inappbilling.InAppBillingResponseCodeHandler

internal class AndroidPremiumSubscriptionResourceManager(
    private val context: Context
) : PremiumSubscriptionResourceManager {

    override val genericErrorMessage: String
        get() = context.getString(R.string.inAppBilling_responseGeneric_error_android)

    override fun getErrorMessage(responseCode: Int): String {
        return InAppBillingResponseCodeHandler.getMessageFromCode(context, responseCode)
    }
}
