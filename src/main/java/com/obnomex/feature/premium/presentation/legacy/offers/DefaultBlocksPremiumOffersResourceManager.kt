/*
 * Builds the subscription terms text for the premium offers screen from Android string resources
 * and two URLs read from the app config.
 */
package com.obnomex.feature.premium.presentation.legacy.offers

import android.content.Context

import com.obnomex.component.config.domain.ConfigImpl

import java.util.Locale

import javax.inject.Inject

import text.slug.markdownLink

import app.resources4.StringResources
import hu.welnovik.android.rtlmost.R

import config.Config

import offers.BlocksPremiumOffersResourceManager

/**
 * The config is cast to ConfigImpl on each read, so binding another Config implementation makes
 * termsString throw ClassCastException; the text is rebuilt on every access using the default
 * locale.
 */
class DefaultBlocksPremiumOffersResourceManager @Inject constructor(
    private val context: Context,
    private val config: Config,
) : BlocksPremiumOffersResourceManager {

    // Subscription terms text with links to the terms of use and the privacy policy
    override val termsString: String
        get() = String.format(
            Locale.getDefault(),
            context.getString(StringResources.premium_subscriptionTerms_text_android),
            markdownLink(context.getString(R.string.premium_subscriptionTermsTermsOfUse_text_android), (config as ConfigImpl).getRequiredString("accountTermsUrl")),
            markdownLink(context.getString(R.string.premium_subscriptionTermsPrivacyPolicy_text_android), (config as ConfigImpl).getRequiredString("accountPrivacyUrl"))
        )
}
