/*
 * Process-wide entry point for deep links: matching is delegated to the injected DeepLinkMatcher
 * and opening to the injected UriLauncher.
 */
package fr.m6.m6replay.deeplink

import android.content.Context
import android.net.Uri
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import javax.inject.Inject
import fr.m6.m6replay.deeplink.UriLauncher

/**
 * A handler to process deep links.
 */
object DeepLinkHandler {
    @Inject
    lateinit var deepLinkMatcher: DeepLinkMatcher

    @Inject
    lateinit var uriLauncher: UriLauncher

    @JvmStatic
    fun open(context: Context, uri: Uri?) {
        // A null URI is ignored. Both fields are lateinit, so they must be injected before any of
        // these methods is called.
        uri ?: return
        uriLauncher.launchUri(context, uri, false)
    }

    @JvmStatic
    fun canHandle(uri: Uri?): Boolean {
        return deepLinkMatcher.match(uri) != null
    }

    @JvmStatic
    fun findDeepLink(uri: Uri?): DeepLinkMatcher.DeepLink? {
        return deepLinkMatcher.match(uri)
    }
}
