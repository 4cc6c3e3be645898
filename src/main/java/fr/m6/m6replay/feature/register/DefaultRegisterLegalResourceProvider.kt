/*
 * Builds the register legal-terms text by filling a format string resource with the company legal
 * name and a privacy label that toLink turns into a link to the config's "accountPrivacyUrl"
 * value.
 */
package fr.m6.m6replay.feature.register

import android.content.Context

import java.util.Locale

import config.Config as ProfileService

import hu.welnovik.android.rtlmost.R

import register.RegisterLegalResourceProvider

import util.toLink

/**
 * Register Legal Resource Provider that provides strings used by register flow.
 */
class DefaultRegisterLegalResourceProvider(private val context: Context,
                                              private val config: ProfileService) : RegisterLegalResourceProvider {

    /**
     * Formats with the device's default Locale at call time; the format may use at most these two
     * arguments, in this order.
     */
    override fun generalTermsMessage(): String {
        var generalTerms = ""
        Locale.getDefault().let { locale ->
            generalTerms =  String.format(locale, context.getString(R.string.register_generalTerms_message),
                context.getString(R.string.all_companyLegalName),
                context.getString(R.string.all_privacy_text).toLink(config.get("accountPrivacyUrl")))
        }
        return generalTerms
    }
}
