/*
 * Supplies the entry list's fixed empty-state and retry texts from Android resources, plus the
 * formatted application version.
 */
package com.obnomex.shared.mobile.feature.entry

import android.content.Context
import com.obnomex.utils.platform.GetFormattedApplicationVersionUseCase
import entrylist.NavigationEntryListResourceManager
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R

class AndroidNavigationEntryListResourceManager @Inject constructor(
    context: Context,
    getFormattedApplicationVersion: GetFormattedApplicationVersionUseCase
) : NavigationEntryListResourceManager {

    /**
     * Every value is read once at construction and kept, so a later locale or configuration change
     * shows only in a new instance.
     */
    override val settingsVersionText: String = getFormattedApplicationVersion.invoke()

    override val emptyTitle: String = context.getString(R.string.all_empty_title)
    override val emptyMessage: String = context.getString(R.string.all_empty_message)
    override val retryLabel: String = context.getString(R.string.all_retry)
    override val retryContentDescription: String = context.getString(R.string.all_retry_cd)
}
