/*
 * Builds a SelectContentInfo from six row values passed by position. Its signature matches
 * DownloadCursorMapper's mapper type: contentId and downloadId are required, and the other four
 * may be null.
 */
package app.content2

import app.database.provider.SelectContentInfo

object DownloadRecordFactory : Function6<String, String, String?, Long?, Long?, Long?, SelectContentInfo> {
  override fun invoke(
    contentId: String,
    downloadId: String,
    drmContentId: String?,
    expirationTimestamp: Long?,
    firstPlayTimestamp: Long?,
    playValidityDuration: Long?,
  ): SelectContentInfo = SelectContentInfo(
    contentId,
    downloadId,
    drmContentId,
    expirationTimestamp,
    firstPlayTimestamp,
    playValidityDuration
  )
}
