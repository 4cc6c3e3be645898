/*
 * Reads the same five streaming identifier strings as GemiusConfigProvider, in the same order, and
 * wraps them in StreamingIds. A new object is built on each get() call, and no host, project or
 * audience setting is read.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api

import android.content.Context
import app.strings.StreamingIds
import app.strings.StringResources
import javax.inject.Inject
import javax.inject.Provider

class LegacyGemiusConfigProvider @Inject constructor(private val context: Context) :
    Provider<StreamingIds> {

    override fun get(): StreamingIds {
        return StreamingIds(
            context.getString(StringResources.gemius_streaming_shortform_id),
            context.getString(StringResources.gemius_streaming_shortform_player),
            context.getString(StringResources.gemius_streaming_longform_id),
            context.getString(StringResources.gemius_streaming_longform_player),
            context.getString(StringResources.gemius_streaming_live_id)
        )
    }
}
