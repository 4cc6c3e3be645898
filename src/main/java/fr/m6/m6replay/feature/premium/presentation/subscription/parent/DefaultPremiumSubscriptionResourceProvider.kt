/*
 * Turns error codes into user-facing text through the Android Context. A code goes through
 * resolveMessage, while label always reads one fixed generic error string resource.
 */
package fr.m6.m6replay.feature.premium.presentation.subscription.parent

import android.content.Context
import app.errors.resolveMessage
import app.premium.subscription.StringResolver
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class DefaultPremiumSubscriptionResourceProvider @Inject constructor(
    private val context: Context
) : StringResolver {
    override fun getString(errorCode: Int): String = resolveMessage(context, errorCode)
    override val label: String get() = context.getString(R.string.inAppBilling_responseGeneric_error_android)
}
