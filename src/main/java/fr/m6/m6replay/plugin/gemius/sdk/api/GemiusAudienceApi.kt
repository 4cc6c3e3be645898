/*
 * Declares one operation that reports a screen view, given an Android context and string custom
 * parameters.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api

import android.content.Context

interface GemiusAudienceApi {
    fun sendScreen(context: Context, customParams: Map<String, String>)
}
