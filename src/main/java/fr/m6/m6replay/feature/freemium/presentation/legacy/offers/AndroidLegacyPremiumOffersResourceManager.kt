/*
 * Supplies the user-facing texts for the legacy premium offers screen by reading string resources
 * through the given Android Context, as the LegacyPremiumOffersResourceManager implementation. A
 * few texts are format strings filled with caller-supplied values such as a service name, a price
 * or a period.
 */
package fr.m6.m6replay.feature.freemium.presentation.legacy.offers

import android.content.Context
import com.google.android.exoplayer2.util.Assertions
import hu.welnovik.android.rtlmost.R

class AndroidLegacyPremiumOffersResourceManager(
    private val context: Context
) : LegacyPremiumOffersResourceManager {

    override fun getHeaderTitle() = context.getString(R.string.premium_subscriptionHeader_title)

    override fun getCurrentOfferText() = context.getString(R.string.premium_subscriptionCurrentOffer_action)

    /**
     * Inserts serviceName into the resource's format string; the mapper uses the result as the
     * message for offers that end up with no subscription method.
     */
    override fun needToBeSubscribedForService(serviceName: String) = context.getString(R.string.premium_subscriptionRequiredForService_text, serviceName)

    override fun getSubscribeCouponText() = context.getString(R.string.premium_subscriptionCoupon_title)

    override fun getRestoreWithPriceText() = context.getString(R.string.settings_subscriptionsRestoreWithPrice_action_android)

    override fun getRetrieveText() = context.getString(R.string.settings_subscriptionsRetrieve_action_android)

    /**
     * The format is chosen by whether a period is known: with a period, both price and period fill
     * the string, otherwise only the price does.
     */
    override fun priceAfterTrial(price: String, period: String?) = if (period != null) {
        context.getString(R.string.premium_subscriptionPriceWithPeriodAfterTrial_text, price, period)
    } else {
        context.getString(R.string.premium_subscriptionPriceAfterTrial_text, price)
    }

    override fun getSubscribeFreeTrialText() = context.getString(R.string.premium_subscriptionFreeTrial_action)

    override fun getSubscribeWithPriceText() = context.getString(R.string.premium_subscriptionPrice_action)

    override fun getTerms() = context.getString(R.string.premium_subscriptionTerms_text_android)

    /**
     * Returns null instead of the login text when Assertions.isZEnabled is true for the context's
     * resources, so callers must handle a nullable result.
     */
    override fun getAlreadyHaveAccount() = context.resources.takeIf { !Assertions.isZEnabled(it) }?.getString(R.string.premium_subscriptionLogin_action)

    override fun getGenericErrorMessage() = context.getString(R.string.premium_loadingSubscriptionError_message)

}
