/*
 * Launches deep links given as a Uri or a String, with a flag for widget links, and returns a
 * Boolean result.
 */
package fr.m6.m6replay.deeplink

import android.content.Context
import android.net.Uri

interface UriLauncher {
    fun launchUri(context: Context, uri: Uri, isWidgetLink: Boolean): Boolean
    fun launchUri(context: Context, uri: String, isWidgetLink: Boolean): Boolean
    fun openExternalUriInApp(uri: Uri): Boolean
}
