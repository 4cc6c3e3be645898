package fr.m6.m6replay.helper

import android.text.style.URLSpan
import android.view.View
import fr.m6.m6replay.deeplink.UriLauncher
import toothpick.Toothpick

/**
 * A link of a text that opens its url inside the app (the app's uri launcher), rather than in
 * whatever app the system picks.
 */
class InnerURLSpan(url: String) : URLSpan(url) {
    override fun onClick(widget: View) {
        val context = widget.context
        Toothpick.openScope(context.applicationContext).getInstance(UriLauncher::class.java).launchUri(context, url, true)
    }
}
