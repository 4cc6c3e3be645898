/*
 * Reads the folderCode string parameter from a matched deep link, returning null when there is no
 * link.
 */
package fr.m6.m6replay.deeplink

import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher

object DeepLinkKeysV4 {
    @JvmStatic
    fun getFolderCode(link: DeepLinkMatcher.DeepLink?): String? {
        return if (link != null) {
            link.getStringParam("folderCode")
        } else {
            null
        }
    }
}
