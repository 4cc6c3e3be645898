/*
 * Reads offer_configs.json from the app assets and parses it with Moshi into a list of
 * OfferConfig, exposed as a cached Single of a map keyed by offerCode. The parse runs in the
 * toSingle callback on BundleProvider.completionListener, and later subscribers share the first
 * result or the empty fallback.
 */
package fr.m6.m6replay.feature.premium.data.offer.api

import android.content.Context
import com.obnomex.utils.json.adapters.ColorJsonAdapter
import fr.m6.m6replay.feature.premium.data.offer.model.OfferConfig
import fr.m6.m6replay.provider.BundleProvider
import java.lang.reflect.ParameterizedType
import javax.inject.Inject
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OfferConfigsProvider @Inject constructor(private val context: Context) {

    private val offerConfigsType: ParameterizedType =
        Types.newParameterizedType(List::class.java, OfferConfig::class.java)

    val offerConfigs = Moshi.Builder()
        .add(ColorJsonAdapter())
        .build()
        .adapter<List<OfferConfig>>(offerConfigsType)

    // Loaded once and cached, keyed by offerCode; any error yields an empty map
    val offersConfigsSingle = BundleProvider.completionListener
        .toSingle {
            return@toSingle context
                .assets
                .open("offer_configs.json")
                .bufferedReader()
                .use {
                    // The `!!` throws if the JSON is the literal null, which onErrorReturnItem
                    // turns into an empty map; with a duplicate offerCode, associateBy keeps the
                    // last entry.
                    offerConfigs.fromJson(it.readText())!!.associateBy { config -> config.offerCode }
                }
        }
        .onErrorReturnItem(emptyMap())
        .cache()
}
