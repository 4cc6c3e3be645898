package fr.m6.m6replay.feature.premium.data.offer.api

import com.obnomex.utils.json.adapters.RatioJsonAdapter
import config.Config
import fr.m6.m6replay.feature.premium.data.offer.model.OfferPageContent
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject

class OfferPageContentsProvider @Inject constructor(private val config: Config) {

    /**
     * Parses a JSON object whose string keys map to OfferPageContent values. The map type needs an
     * explicit token because generics are erased.
     */
    private val pageContents = Moshi.Builder()
        .add(RatioJsonAdapter())
        .build()
        .adapter<Map<String, OfferPageContent>>(Types.newParameterizedType(Map::class.java, String::class.java, OfferPageContent::class.java))

    /**
     * Parsed again on every call, from the "offerPageContents" config value. A missing value gives
     * an empty map.
     */
    fun getPageContents(): Map<String, OfferPageContent> =
        config.getStringOrNull("offerPageContents")
            ?.let { pageContents.fromJson(it) }
            .orEmpty()
}
