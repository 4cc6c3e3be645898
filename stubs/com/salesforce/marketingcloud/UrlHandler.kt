// Stand-in for UrlHandler of the Salesforce Marketing Cloud SDK, which no registry here serves: the
// app's way to open a URL that a message carries.
package com.salesforce.marketingcloud

import android.app.PendingIntent
import android.content.Context

fun interface UrlHandler {
    fun handleUrl(context: Context, url: String, urlSource: String): PendingIntent?
}
