package fr.m6.m6replay.plugin.gemius.sdk.api

import android.content.Context
import app.strings.StringResources
import app.strings.TrackingConfig
import javax.inject.Inject
import javax.inject.Provider

class GemiusConfigProvider @Inject constructor(private val context: Context) :
    Provider<TrackingConfig> {

    override fun get(): TrackingConfig {
        return with(context) {
            // Both host resources hold only a subdomain label, which is inserted into a fixed
            // https URL under its service's domain.
            TrackingConfig(
                "https://%s.hit.gemius.pl".format(getString(StringResources.gemius_hitcollector_host)),
                getString(StringResources.gemius_project_name),
                getString(StringResources.gemius_audience_identifier),
                "https://%s.adocean.pl".format(getString(StringResources.gemius_displayad_emitter_host))
            )
        }
    }
}
