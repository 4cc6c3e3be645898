/*
 * Supplies the texts that entity layouts show for an empty bookmark list, a lost connection,
 * generic errors, empty content and retry actions, each read from Android string resources through
 * the injected Context. Every property is a getter, so each access triggers a fresh resource
 * lookup that follows the Context's current configuration, such as its locale.
 */
package fr.m6.m6replay.feature.bookmark.presentation

import android.content.Context
import fr.m6.m6replay.feature.bookmark.presentation.EntityLayoutResourceManager
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class AndroidEntityLayoutResourceManager @Inject constructor(private val context: Context) : EntityLayoutResourceManager {
    override val bookmarkEmptyTitle: String
        get() = context.getString(R.string.bookmark_listEmpty_title)

    override val bookmarkEmptyMessage: String
        get() = context.getString(R.string.bookmark_listEmpty_subtitle)

    override val noConnectionErrorTitle: String
        get() = context.getString(R.string.all_noConnectionError_title)

    override val noConnectionErrorMessage: String
        get() = context.getString(R.string.all_noConnectionError_message)

    override val goToDownloadsErrorAction: String
        get() = context.getString(R.string.all_goToDownloadsError_action)

    /**
     * The message is a format string. Its argument is the app display name, which is itself read
     * from resources on each access.
     */
    override val goToDownloadsErrorMessage: String
        get() = context.getString(R.string.all_goToDownloadsError_message, context.getString(R.string.all_appDisplayName))

    override val genericErrorTitle: String
        get() = context.getString(R.string.all_genericError_title)

    override val genericErrorMessage: String
        get() = context.getString(R.string.all_genericError_message)

    override val genericEmptyTitle: String
        get() = context.getString(R.string.all_empty_title)

    override val genericEmptyMessage: String
        get() = context.getString(R.string.all_empty_message)

    override val retry: String
        get() = context.getString(R.string.all_retry)

    override val retryContentDescription: String
        get() = context.getString(R.string.all_retry_cd)
}
