/*
 * Supplies the localized texts of the device consent prompt, reading resources on each access. The
 * terms text embeds a markdown link to the device consent deep link.
 */
package fr.m6.m6replay.feature.consent.presentation

import android.content.Context
import fr.m6.m6replay.deeplink.DeepLinkCreatorV4
import fr.m6.m6replay.feature.gdpr.ConsentResourceManager
import text.slug.markdownLink
import hu.welnovik.android.rtlmost.R
import java.util.Locale

/**
 * Provide localized strings and format them when needed.
 */
class DefaultConsentResourceManager(
    val context: Context,
    val deepLinkCreator: DeepLinkCreatorV4
) : ConsentResourceManager {

    override val title: String
        get() = context.getString(R.string.consent_mention_message)

    /**
     * The placeholders are filled in order with the company name with its article, the settings
     * link and the app name, under the default locale.
     */
    override val terms: String
        get() = String.format(
            Locale.getDefault(),
            context.getString(R.string.consent_terms_message),
            context.getString(R.string.all_companyNameWithArticle),
            markdownLink(context.getString(R.string.consent_settings_text), deepLinkCreator.createDeviceConsentLink().toString()),
            context.getString(R.string.all_appDisplayName)
        )

    override val acceptButtonText: String
        get() = context.getString(R.string.consent_accept_action)

    override val rejectButtonText: String
        get() = context.getString(R.string.consent_reject_action)

    /**
     * Returns null, while configureConsentText reuses the settings resource that also labels the
     * link in terms.
     */
    override val configureButtonText: String?
        get() = null

    override val configureConsentText: String
        get() = context.getString(R.string.consent_settings_text)

    override val footer: String
        get() = context.getString(R.string.consent_reminder_message)

    override val errorMessage: String
        get() = context.getString(R.string.all_infoEditError_message)
}
