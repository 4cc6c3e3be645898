@file:JvmName("FolderCodes")

package app.deeplink

import com.obnomex.component.deeplink.matcher.DeepLinkMatcher

// Moved out of NoOpDownloadListener's companion, whose download-listener body the home screens
// don't need.
/**
 * A null link gives null without calling getParam.
 */
fun getFolderCode(link: DeepLinkMatcher.DeepLink?): String? = link?.getParam("folderCode")
