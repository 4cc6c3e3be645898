/*
 * Supplies the texts for the main consent screen by reading string resources through the injected
 * Context. Nothing is cached: each property access looks the string up again, and termsWithLinks
 * also builds a new deep link each time.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.resourcemanager

import android.content.Context
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import consent.labels.GdprMainResourceManager
import app.resources.StringResources
import text.slug.markdownLink
import java.util.Locale
import javax.inject.Inject

class DefaultGdprMainResourceManager @Inject constructor(
    private val context: Context,
    private val deepLinkCreator: CommonDeepLinkCreator
) : GdprMainResourceManager {

    /**
     * Fills the terms template in this order: the company name with its article, then a markdown
     * link whose label is the settings text and whose target is the device consent deep link, then
     * the app display name. The template's placeholders must match that order and count.
     */
    override val termsWithLinks: String
        get() = String.format(
            Locale.getDefault(),
            context.getString(StringResources.consent_termsWithLinks_message),
            context.getString(StringResources.all_companyNameWithArticle),
            markdownLink(context.getString(StringResources.consent_settings_text), deepLinkCreator.createDeviceConsentLink().toString()),
            context.getString(StringResources.all_appDisplayName)
        )
    override val infoEditErrorMessage: String
        get() = context.getString(StringResources.all_infoEditError_message)
    override val acceptAction: String
        get() = context.getString(StringResources.consent_accept_action)
    override val rejectAction: String
        get() = context.getString(StringResources.consent_reject_action)
    override val configureAction: String
        get() = context.getString(StringResources.consent_configure_action)
    override val reminderMessage: String
        get() = context.getString(StringResources.consent_reminder_message)
    override val title: String
        get() = context.getString(StringResources.consent_mention_message)
}
