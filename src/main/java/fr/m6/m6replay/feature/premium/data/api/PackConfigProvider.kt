/*
 * Exposes the integer-keyed pack configurations as a shared Single. It waits for the bundle
 * initialisation, then downloads and parses packs_config.json from the bundle. The result is
 * cached, so later subscribers reuse the first load.
 */
package fr.m6.m6replay.feature.premium.data.api

import android.content.Context

import fr.m6.m6replay.provider.DataProvider

import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig
import fr.m6.m6replay.parser.inapp.PacksConfigParser
import fr.m6.m6replay.provider.BundleProvider

import io.reactivex.Single

class PackConfigProvider(val context: Context) {
    // Loaded once after the bundle is ready; any failure yields an empty config map
    private val packConfigsSingle: Single<Map<Int, PackConfig>> = BundleProvider.sInitCompletable
        .toSingle<Map<Int, PackConfig>> {
            // The cast checks only that the parsed result is a Map; its key and value types are
            // not verified at runtime.
            @Suppress("UNCHECKED_CAST")
            DataProvider.downloadAndParse(
                context,
                BundleProvider.makeUri("json/packs_config.json"),
                PacksConfigParser()
            ) as Map<Int, PackConfig>
        }
        .onErrorReturnItem(emptyMap())
        .cache()

    val packConfigs: Single<Map<Int, PackConfig>>
        get() = packConfigsSingle
}
