/*
 * Supplies the user-facing texts of the legacy premium offers screen by reading Android string
 * resources through the injected Context. It implements LegacyPremiumOffersResourceManager, so
 * callers never touch Android types. Each method is a single resource lookup, and a few of them
 * insert caller values or the app display name into a format string.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.offers

import android.content.Context

import app.resources4.StringResources

import javax.inject.Inject

import offers.LegacyPremiumOffersResourceManager

class AndroidLegacyPremiumOffersResourceManager @Inject constructor(
    private val context: Context
) : LegacyPremiumOffersResourceManager {

    /**
     * The format is chosen by whether a period is known. With price "4,99 €" and period "month",
     * the two-placeholder string receives both values. A null period falls back to the price-only
     * string, which has a single placeholder.
     */
    override fun formatPrice(price: String, period: String?): String =
        if (period != null) {
            context.resources.getString(StringResources.premium_subscriptionPriceWithPeriodAfterTrial_text, price, period)
        } else {
            context.resources.getString(StringResources.premium_subscriptionPriceAfterTrial_text, price)
        }

    override fun getNoSubscribableOfferMessage(): String =
        context.resources.getString(StringResources.premium_noSubscribableOffer_message, context.getString(StringResources.all_appDisplayName))

    override fun getRetrieveSubscriptionsAction(): String =
        context.resources.getString(StringResources.settings_subscriptionsRetrieve_action_android)

    override fun getSubscriptionTermsText(): String =
        context.getString(StringResources.premium_subscriptionTerms_text_android)

    override fun getSubscriptionHeaderTitle(): String =
        context.resources.getString(StringResources.premium_subscriptionHeader_title)

    override fun getCurrentOfferAction(): String =
        context.resources.getString(StringResources.premium_subscriptionCurrentOffer_action)

    override fun getSubscriptionCouponTitle(): String =
        context.resources.getString(StringResources.premium_subscriptionCoupon_title)

    override fun getSubscriptionPriceAction(): String =
        context.resources.getString(StringResources.premium_subscriptionPrice_action)

    override fun getServiceRequiredText(serviceName: String): String =
        context.getString(StringResources.premium_subscriptionRequiredForService_text, serviceName)

    override fun getFreeTrialAction(): String =
        context.resources.getString(StringResources.premium_subscriptionFreeTrial_action)

    override fun getRestoreWithPriceAction(): String =
        context.resources.getString(StringResources.settings_subscriptionsRestoreWithPrice_action_android)

    override fun getLoginAction(): String =
        context.resources.getString(StringResources.premium_subscriptionLogin_action)
}
