/*
 * Supplies the registration screen's legal footer text from string resources and configuration.
 */
package fr.m6.m6replay.feature.register

import android.content.Context

import config.Config
import text.slug.markdownLink

import hu.welnovik.android.rtlmost.R

import java.util.Locale

class DefaultRegisterLegalResourceManager(val context: Context, val config: Config) :
    RegisterLegalResourceManager {
    /**
     * The company legal name fills the message's first format argument and a markdown privacy
     * link, pointing at the accountPrivacyUrl config value, fills the second.
     */
    override fun getFooterText() = String.format(
        Locale.getDefault(),
        context.getString(R.string.register_generalTerms_message),
        context.getString(R.string.all_companyLegalName),
        markdownLink(context.getString(R.string.all_privacy_text), config.get("accountPrivacyUrl"))
    )
}
