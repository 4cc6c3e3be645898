/*
 * Fills a localized registration notice with the company legal name and a privacy link to the
 * configured accountPrivacyUrl.
 */
package com.obnomex.feature.authentication.presentation.mobile.register

import android.content.Context
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.authentication.presentation.register.LegalResourceProvider
import config.Config
import java.util.Locale
import javax.inject.Inject
import text.slug.markdownLink

class DefaultRegisterLegalResourceProvider @Inject constructor(
    val context: Context,
    val config: Config
) : LegalResourceProvider {

    /**
     * Recomputed on every read; the format string receives the legal name first and the
     * markdownLink result second, formatted with the default locale.
     */
    override val legalText: String
        get() = String.format(
            Locale.getDefault(),
            context.getString(R.string.register_generalTerms_message),
            context.getString(R.string.all_companyLegalName),
            markdownLink(context.getString(R.string.all_privacy_text), config.get("accountPrivacyUrl"))
        )
}
