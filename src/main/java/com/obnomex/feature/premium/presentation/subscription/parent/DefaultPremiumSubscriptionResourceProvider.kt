/*
 * Supplies user-facing billing error text to the subscription flow through
 * PremiumSubscriptionResourceProvider, resolving strings against the injected Context: one message
 * chosen by platform code, one fixed generic message.
 */
package com.obnomex.feature.premium.presentation.subscription.parent

import android.content.Context
import billing.billingErrorMessage
import app.resources4.StringResources
import subscriptionparent.PremiumSubscriptionResourceProvider
import javax.inject.Inject

class DefaultPremiumSubscriptionResourceProvider @Inject constructor(
    private val context: Context
) : PremiumSubscriptionResourceProvider {

    override fun getRaldaViaError(platformCode: Int): String =
        billingErrorMessage(platformCode, context)

    override fun getInAppBillingGenericError(): String =
        context.getString(StringResources.inAppBilling_responseGeneric_error_android)
}
