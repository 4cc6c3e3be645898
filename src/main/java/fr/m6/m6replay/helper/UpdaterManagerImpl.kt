/*
 * Turns the MediaFileInfo passed to create into an UpdateCheckResult: getUpdaterDialogContent
 * compares the installed version code and the device API level with its modifiedTime, count and
 * size fields, picks an Updater.UpdateReason, and builds dialog content from it, while the reason
 * NONE gives NoUpdate.
 */
package fr.m6.m6replay.helper

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.compat.VersionCompat
import app.ui2.MediaFileHelperFactory
import app.ui2.MediaFileInfo
import javax.inject.Inject

class UpdaterManagerImpl @Inject constructor(private val context: Context) :
    MediaFileHelperFactory {
    override fun create(mediaFileInfo: MediaFileInfo): UpdateCheckResult {
        val result = getUpdaterDialogContent(context, mediaFileInfo)
        return if (result == null) {
            UpdateCheckResult.NoUpdate
        } else {
            UpdateCheckResult.UpdateDialog(result)
        }
    }

    companion object {
        // Null when no update dialog has to be shown
        private fun getUpdaterDialogContent(
            context: Context,
            mediaFileInfo: MediaFileInfo
        ): UpdateCheckResult.UpdaterDialogContent? {
            // The run block yields the reason; each return@run leaves it early, and every other
            // path, including a package that can't be found, falls through to clearing the update
            // counter and NONE.
            val usedReason = run {
                try {
                    val currentVersionCode = VersionCompat.getVersionCode(
                        context.packageManager.getPackageInfo(
                            context.packageName, 0
                        )
                    )
                    // Nothing further happens unless the installed code is below modifiedTime;
                    // with installed 100, modifiedTime 120 goes on, while 100 or less gives NONE.
                    if (currentVersionCode < mediaFileInfo.modifiedTime) {
                        // If the API level reaches count, a code at or above size lets Updater
                        // resolve an UPDATE reason and a code below size forces UPDATE; under
                        // count, only a code below size leads to BLOCKED. With size 110 and count
                        // 21 on API 30, installed 105 forces UPDATE and 115 resolves it.
                        if (Build.VERSION.SDK_INT >= mediaFileInfo.count) {
                            if (currentVersionCode >= mediaFileInfo.size) {
                                return@run Updater.resolveUpdateReason(
                                    context,
                                    mediaFileInfo,
                                    Updater.UpdateReason.UPDATE
                                )
                            } else {
                                Updater.clearUpdateCounter(context)
                                return@run Updater.UpdateReason.UPDATE
                            }
                        } else if (currentVersionCode < mediaFileInfo.size) {
                            return@run Updater.resolveUpdateReason(
                                context,
                                mediaFileInfo,
                                Updater.UpdateReason.BLOCKED
                            )
                        }
                    }
                } catch (ignored: PackageManager.NameNotFoundException) {
                }
                Updater.clearUpdateCounter(context)
                Updater.UpdateReason.NONE
            }
            if (usedReason == Updater.UpdateReason.NONE) {
                return null
            }
            // Title, message and link all come from the chosen reason, each given the same
            // MediaFileInfo.
            return UpdateCheckResult.UpdaterDialogContent(
                usedReason.getTitle(mediaFileInfo),
                usedReason.getMessage(mediaFileInfo),
                usedReason.getUrl(mediaFileInfo),
                usedReason.isUpdateRequired(context, mediaFileInfo)
            )
        }
    }
}
