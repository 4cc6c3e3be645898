/*
 * Supplies the navigation entry list's display texts from Android resources: the formatted app
 * version used as the settings footer, plus the empty-state title, message, retry label and retry
 * content description.
 */
package fr.m6.m6replay.feature.entry

import android.content.Context
import app.media.ApplicationVersionUtils.getFormattedApplicationVersion
import app.resources4.StringResources
import javax.inject.Inject
import entrylist.NavigationEntryListResourceManager

class AndroidNavigationEntryListResourceManager @Inject constructor(
    context: Context
) : NavigationEntryListResourceManager {

    /**
     * Each value is read once, when the object is built, so a later configuration change is not
     * picked up by this instance.
     */
    override val settingsVersionText: String = getFormattedApplicationVersion(context)
    override val emptyTitle: String = context.getString(StringResources.all_empty_title)
    override val emptyMessage: String = context.getString(StringResources.all_empty_message)
    override val retryLabel: String = context.getString(StringResources.all_retry)
    override val retryContentDescription: String = context.getString(StringResources.all_retry_cd)
}
