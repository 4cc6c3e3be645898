/*
 * Builds the Gemius settings from the app's string resources on every get() call, so nothing is
 * cached between injections. The five streaming identifiers are passed through as read. The
 * hit-collector and display-ad emitter resources hold only a host name, which is inserted into a
 * fixed HTTPS address template.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api

import android.content.Context
import app.strings.StringResources
import javax.inject.Inject
import javax.inject.Provider

class GemiusConfigProvider @Inject constructor(private val context: Context) :
    Provider<GemiusConfig> {

    override fun get(): GemiusConfig {
        return with(context) {
            // Arguments are positional, so their order must follow the GemiusConfig constructor.
            GemiusConfig(
                getString(StringResources.gemius_streaming_shortform_id),
                getString(StringResources.gemius_streaming_shortform_player),
                getString(StringResources.gemius_streaming_longform_id),
                getString(StringResources.gemius_streaming_longform_player),
                getString(StringResources.gemius_streaming_live_id),
                "https://%s.hit.gemius.pl".format(getString(StringResources.gemius_hitcollector_host)),
                getString(StringResources.gemius_project_name),
                getString(StringResources.gemius_audience_identifier),
                "https://%s.adocean.pl".format(getString(StringResources.gemius_displayad_emitter_host))
            )
        }
    }
}
