/*
 * Builds an UpdateCheckResult from the details of one media file.
 */
package app.ui2

import fr.m6.m6replay.helper.UpdateCheckResult

interface MediaFileHelperFactory {
    fun create(mediaFileInfo: MediaFileInfo): UpdateCheckResult
}
