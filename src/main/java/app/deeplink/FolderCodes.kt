@file:JvmName("FolderCodes")

package app.deeplink

import com.obnomex.component.deeplink.matcher.DeepLinkMatcher

/**
 * A null link gives null without calling getParam.
 */
fun getFolderCode(link: DeepLinkMatcher.DeepLink?): String? = link?.getParam("folderCode")
