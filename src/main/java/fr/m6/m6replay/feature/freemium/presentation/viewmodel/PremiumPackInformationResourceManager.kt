/*
 * Supplies texts for a premium pack information screen on top of the trial period wording it
 * inherits: the header and descriptions, error titles and messages, button and link labels, and
 * messages built from arguments. Only engagementLongDescription and alreadyHaveAccount may be
 * null.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

interface PremiumPackInformationResourceManager : TrialPeriodResourceManager {

    /**
     * The default header title, used when the offer gives none.
     */
    val headerTitle: String

    val engagementLongDescription: String?

    // Error messages

    val genericErrorMessage: String

    val csaUnavailableErrorTitle: String

    val csaUnavailableErrorMessage: String

    val geolocPackErrorMessage: String

    val geolocMediaErrorTitle: String

    val geolocMediaErrorMessage: String

    /**
     * Builds the not-subscribed message around the given offer name.
     */
    fun getUserNotSubscribedMessage(offerName: String): String

    /**
     * Combines a price with an optional period into the text shown once the trial ends, so it must
     * also handle a null period.
     */
    fun priceAfterTrial(price: String, period: String?): String

    val cancel: String

    val terms: String

    val subscribeFreeTrialText: String

    val subscribeWithPriceText: String

    val restoreWithPriceText: String

    val subscribeCouponText: String

    val notPurchasableText: String

    val logoutText: String

    val loginText: String

    val alreadyHaveAccount: String?

    val currentOfferText: String

    val subscriptionTransferTitle: String

    val subscriptionTransferMessage: String

    val okContinue: String

    val ok: String

    val retrieveText: String

    val engagementShortDescription: String
}
