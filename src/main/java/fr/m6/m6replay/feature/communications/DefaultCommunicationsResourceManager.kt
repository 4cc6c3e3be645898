/*
 * Supplies the communications screen texts from Android string resources and the config, and each
 * getter reads the resources again on every access.
 */
package fr.m6.m6replay.feature.communications

import android.content.Context
import communications.CommunicationsResourceManager
import text.slug.markdownLink
import config.Config as ConsentSettings
import hu.welnovik.android.rtlmost.R

internal class DefaultCommunicationsResourceManager(
    private val context: Context,
    private val config: ConsentSettings
) : CommunicationsResourceManager {

    override val title: String?
        get() = null

    /**
     * Fills the description template with the company name first, then a markdown link to the
     * config's accountDataProcessingUrl.
     */
    override val description: String
        get() = String.format(
            context.getString(R.string.communications_description_text),
            context.getString(R.string.all_companyNameWithArticle),
            markdownLink(context.getString(R.string.communications_description_action), config["accountDataProcessingUrl"])
        )

    override val infoEditErrorMessage: String
        get() = context.getString(R.string.communications_infoEditError_message)
}
