/*
 * Supplies the premium subscription flow with user-facing billing error text, drawn from this
 * Android context's resources.
 */
package fr.m6.m6replay.feature.premium.presentation.parent

import android.content.Context
import fr.m6.m6replay.inappbilling.InAppBillingResponseCodeHandler
import hu.welnovik.android.rtlmost.R

class AndroidPremiumSubscriptionResourceManager(private val context: Context): PremiumSubscriptionResourceManager {
    override fun getErrorMessage(errorCode: Int): String {
        // The message for a given code is looked up entirely by the billing response handler,
        // using this context.
        return InAppBillingResponseCodeHandler.getMessageFromCode(context, errorCode)
    }

    override fun getGenericErrorMessage(): String {
        return context.getString(R.string.inAppBilling_responseGeneric_error_android)
    }
}
