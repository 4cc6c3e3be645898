/*
 * Decodes the JSON text from BundleProvider.bundleSingle as a list of OfferConfig and indexes it
 * by id. The Moshi adapter is built once per provider, and nothing is decoded until offersConfigs
 * is first subscribed.
 */
package fr.m6.m6replay.feature.premium.data.api

import android.content.Context
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import fr.m6.m6replay.feature.layout.adapter.ColorJsonAdapter
import fr.m6.m6replay.model.premium.OfferConfig
import fr.m6.m6replay.provider.BundleProvider
import io.reactivex.Single
import java.lang.reflect.ParameterizedType

class OffersConfigsProvider(
    private val context: Context) {

    private val moshi: Moshi = Moshi.Builder()
        .add(ColorJsonAdapter())
        .build()

    private val offersConfigsType: ParameterizedType =
        Types.newParameterizedType(List::class.java, OfferConfig::class.java)

    private val offersConfigsAdapter: JsonAdapter<List<OfferConfig>> =
        moshi.adapter(offersConfigsType)

    // Falls back to an empty map on error; the result is cached for later subscribers
    val offersConfigs: Single<Map<String, OfferConfig>> = BundleProvider.bundleSingle
        .map { json ->
            offersConfigsAdapter.fromJson(json)!!.associateBy {
                // With duplicate ids associateBy keeps the last entry; a JSON null makes !! throw,
                // which ends in the empty-map fallback.
                it.id
            }
        }
        .onErrorReturnItem(emptyMap())
        .cache()
}
