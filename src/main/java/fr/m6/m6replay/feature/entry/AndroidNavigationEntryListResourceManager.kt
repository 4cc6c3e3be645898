package fr.m6.m6replay.feature.entry

import android.content.Context
import app.media.ApplicationVersionUtils.getFormattedApplicationVersion
import app.resources4.StringResources
import javax.inject.Inject
import alerts.AlertTexts

class AndroidNavigationEntryListResourceManager @Inject constructor(
    context: Context
) : AlertTexts {

    /**
     * This is the footer text for the Settings list: the formatted app version.
     */
    override val title: String = getFormattedApplicationVersion(context)
    /**
     * The ViewModel uses message as its alert title and primaryActionListener as its alert message
     * text, so keep both sides paired.
     */
    override val message: String = context.getString(StringResources.all_empty_title)
    override val primaryActionListener: String = context.getString(StringResources.all_empty_message)
    override val primaryAction: String = context.getString(StringResources.all_retry)
    override val secondaryAction: String = context.getString(StringResources.all_retry_cd)
}
