/*
 * Builds the user-facing texts for the communications consent screen from Android string resources
 * and one config value. Each getter calls getString again on every read, and nothing is cached.
 */
package fr.m6.m6replay.feature.communications.presentation

import android.content.Context
import communications.CommunicationsResourceProvider
import config.Config
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R
import text.slug.markdownLink

class DefaultCommunicationsResourceProvider @Inject constructor(
    private val context: Context,
    private val config: Config
) : CommunicationsResourceProvider {

    /**
     * Fills the description template with the company name (with its article) and a markdown link.
     * The link text is the action string and its target is the config entry
     * accountDataProcessingUrl, so the template needs two placeholders in that order.
     */
    override val subtitle: String
        get() = String.format(
            context.getString(R.string.communications_description_text),
            context.getString(R.string.all_companyNameWithArticle),
            markdownLink(
                context.getString(R.string.communications_description_action),
                config.get("accountDataProcessingUrl")
            )
        )

    /**
     * The title and the subtitle both put the app display name into their own format strings.
     */
    override val key: String
        get() = context.getString(R.string.consent_communication_push_title, context.getString(R.string.all_appDisplayName))

    override val value: String
        get() = context.getString(R.string.consent_communication_push_subtitle, context.getString(R.string.all_appDisplayName))

    override val label: String
        get() = context.getString(R.string.communications_infoNotAuthenticatedError_message)
}
