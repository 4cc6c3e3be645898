/*
 * Supplies the premium pack screen's text by reading each string, boolean flag and plural from the
 * context's resources on every property read or call, so nothing is cached. Most members are plain
 * lookups. Two become null when the z_enabled boolean resource is true. Others fill format
 * arguments: the app display name, a content-rating range, a trial quantity, or a price with an
 * optional period. The context is the only state held, so members can be read in any order.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import android.content.Context


import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.manager.M6ContentRatingManager

/**
 * Every getter dereferences the context, so it must stay usable for as long as this manager is
 * read.
 */
internal class AndroidPremiumPackInformationResourceManager(
    private val context: Context
) : PremiumPackInformationResourceManager {

    override val headerTitle: String
        get() = context.resources.getString(R.string.premium_subscriptionHeader_title)

    /**
     * Null, not an empty string, when the z_enabled flag holds, so callers can leave
     * the login action out.
     */
    override val alreadyHaveAccount: String?
        get() {
            val resources = context.resources
            // The flag is read again on each access, so a configuration-specific bool resource can
            // change the result between reads.
            return if (resources.getBoolean(R.bool.z_enabled)) null else resources.getString(R.string.premium_subscriptionLogin_action)
        }

    override val engagementShortDescription: String
        get() = context.resources.getString(R.string.premium_subscriptionPrice_subtitle)

    /**
     * Null under the same z_enabled check as alreadyHaveAccount.
     */
    override val engagementLongDescription: String?
        get() {
            val resources = context.resources
            return if (resources.getBoolean(R.bool.z_enabled)) null else resources.getString(R.string.premium_subscriptionEngagement_text_android)
        }

    override val subscribeWithPriceText: String
        get() = context.resources.getString(R.string.premium_subscriptionPrice_action)

    override val subscribeFreeTrialText: String
        get() = context.resources.getString(R.string.premium_subscriptionFreeTrial_action)

    override val subscribeCouponText: String
        get() = context.resources.getString(R.string.premium_subscriptionCoupon_title)

    override val notPurchasableText: String
        get() = context.resources.getString(R.string.settings_subscriptionsNotPurchasable_text)

    override val restoreWithPriceText: String
        get() = context.resources.getString(R.string.settings_subscriptionsRestoreWithPrice_action_android)

    override val retrieveText: String
        get() = context.resources.getString(R.string.settings_subscriptionsRetrieve_action_android)

    override val currentOfferText: String
        get() = context.resources.getString(R.string.premium_subscriptionCurrentOffer_action)

    override val logoutText: String
        get() = context.resources.getString(R.string.paywall_logout_action)

    override val loginText: String
        get() = context.resources.getString(R.string.paywall_login_action)

    override val subscriptionTransferTitle: String
        get() = context.resources.getString(R.string.settings_subscriptionsTransfer_title)

    /**
     * The app display name is read from its own resource and passed as the only format argument of
     * the transfer message.
     */
    override val subscriptionTransferMessage: String
        get() = context.resources.getString(R.string.settings_subscriptionsTransfer_message, context.resources.getString(R.string.all_appDisplayName))

    override val ok: String
        get() = context.resources.getString(R.string.all_ok)

    override val okContinue: String
        get() = context.resources.getString(R.string.all_continue)

    override val cancel: String
        get() = context.resources.getString(R.string.all_cancel)

    override val geolocMediaErrorTitle: String
        get() = context.resources.getString(R.string.premium_geolocMedia_error)

    override val geolocMediaErrorMessage: String
        get() = context.resources.getString(R.string.premium_geolocMediaInfo_error)

    override val csaUnavailableErrorTitle: String
        get() = context.resources.getString(R.string.program_csaUnavailable_title)

    /**
     * The allowed range comes from the content rating singleton for this context and is recomputed
     * on every read, so the message reflects the range at the moment of the call.
     */
    override val csaUnavailableErrorMessage: String
        get() = context.resources
            .getString(R.string.program_csaUnavailable_message,
                M6ContentRatingManager.getInstance().getTimeConstrainedAllowedRange(context))

    override val geolocPackErrorMessage: String
        get() = context.resources.getString(R.string.premium_geolocPack_error)

    override val genericErrorMessage: String
        get() = context.resources.getString(R.string.premium_loadingSubscriptionError_message)

    /**
     * context.getString reads the same resources as context.resources.getString, so this behaves
     * like the other getters.
     */
    override val terms: String
        get() = context.getString(R.string.premium_subscriptionTerms_text_android)

    /**
     * The quantity is passed twice: once to select the plural form and once as the format
     * argument. For example, trialPeriodDays(7) takes the locale's form for 7 and inserts 7.
     */
    override fun trialPeriodDays(quantity: Int): String {
        return context.resources
            .getQuantityString(R.plurals.premium_trialDayAmount_text, quantity, quantity)
    }

    /**
     * Same two-step use of quantity as trialPeriodDays, with the month plural.
     */
    override fun trialPeriodMonths(quantity: Int): String {
        return context.resources
            .getQuantityString(R.plurals.premium_trialMonthAmount_text, quantity, quantity)
    }

    /**
     * Same two-step use of quantity as trialPeriodDays, with the year plural.
     */
    override fun trialPeriodYears(quantity: Int): String {
        return context.resources
            .getQuantityString(R.plurals.premium_trialYearAmount_text, quantity, quantity)
    }

    /**
     * With price "9.99" and period "month", both fill the with-period template. With a null
     * period, only "9.99" goes into the price-only template.
     */
    override fun priceAfterTrial(price: String, period: String?): String {
        return if (period != null) {
            context.resources
                .getString(R.string.premium_subscriptionPriceWithPeriodAfterTrial_text, price, period)
        } else {
            context.resources
                .getString(R.string.premium_subscriptionPriceAfterTrial_text, price)
        }
    }

    /**
     * offerName is the first format argument and the app display name the second.
     */
    override fun getUserNotSubscribedMessage(offerName: String): String {
        return context
            .getString(R.string.premium_subscriptionUserNotSubscribed_message,
                offerName, context.getString(R.string.all_appDisplayName))
    }
}
