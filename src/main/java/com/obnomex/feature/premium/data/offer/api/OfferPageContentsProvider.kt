/*
 * Parses offer page contents from a JSON string in configuration into a map keyed by string,
 * reading ratio values through RatioJsonAdapter.
 */
package com.obnomex.feature.premium.data.offer.api

import config.Config
import com.obnomex.feature.premium.domain.offer.model.OfferPageContent
import com.obnomex.utils.json.adapters.RatioJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject

class OfferPageContentsProvider @Inject constructor(
    private val config: Config,
) {

    private val pageContentsAdapter = Moshi.Builder()
        .add(RatioJsonAdapter())
        .build()
        .adapter<Map<String, OfferPageContent>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                OfferPageContent::class.java,
            )
        )

    /**
     * A missing "offerPageContents" key or a null parse result gives an empty map. Malformed JSON
     * makes fromJson throw, which OfferRepositoryImpl turns into an empty map.
     */
    fun getPageContents(): Map<String, OfferPageContent> =
        config.getStringOrNull("offerPageContents")
            ?.let { pageContentsAdapter.fromJson(it) }
            .orEmpty()
}
