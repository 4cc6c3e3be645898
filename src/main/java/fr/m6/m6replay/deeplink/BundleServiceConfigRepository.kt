/*
 * Reads the service configuration from services.json in the app bundle and parses it with Moshi,
 * once, on the first read of serviceConfig. A missing file, a null parse result or any thrown
 * error is reported to the tagging plan and becomes null; the lazy keeps that null, so the file is
 * not read again.
 */
package fr.m6.m6replay.deeplink

import com.obnomex.component.deeplink.model.ServiceConfig
import com.squareup.moshi.Moshi
import fr.m6.m6replay.analytics.CrashlyticsTaggingPlan
import fr.m6.m6replay.helper.BundlePath
import fr.m6.m6replay.provider.BundleProvider
import java.io.IOException
import javax.inject.Inject
import okio.buffer
import okio.source
import repository.ServiceConfigRepository

class BundleServiceConfigRepository @Inject constructor(private val crashlyticsTaggingPlan: CrashlyticsTaggingPlan) :
        ServiceConfigRepository {

    private val serviceConfigAdapter = Moshi.Builder().build()
            .adapter(ServiceConfig::class.java)

    private val serviceConfigLazy = lazy {
        try {
            val servicesJsonInputStream = BundleProvider.openBundleStream(
                    BundlePath.servicesJson) ?: throw IOException("services.json not found in bundle")
            servicesJsonInputStream
                    .source()
                    .buffer()
                    .use {
                        serviceConfigAdapter.fromJson(it)
                    } ?: throw IOException("services.json could not be parsed")
        } catch (e: Throwable) {
            crashlyticsTaggingPlan.report(e)
            null
        }
    }

    override val serviceConfig: ServiceConfig? by serviceConfigLazy
}
