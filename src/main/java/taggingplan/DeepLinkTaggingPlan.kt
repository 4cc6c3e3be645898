package taggingplan

import android.net.Uri

/**
 * Reports what the URI launcher does with a URI: launched, handled as a deep link (from
 * [originalUri]), failed as a deep link, or opened in the browser.
 */
interface DeepLinkTaggingPlan {
    fun reportUriLaunched(uri: Uri, fromDeepLink: Boolean)

    fun reportDeepLinkHandled(originalUri: Uri, uri: Uri, fromDeepLink: Boolean)

    fun reportDeepLinkError(originalUri: Uri, uri: Uri, fromDeepLink: Boolean, error: Throwable)

    fun reportUriOpenedInBrowser(uri: Uri, fromDeepLink: Boolean)
}
