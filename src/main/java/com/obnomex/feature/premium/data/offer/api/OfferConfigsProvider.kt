/*
 * Loads offer configurations from a bundle resource once the bundle is ready, and keys them by
 * productId. offerConfigs waits on bundleRepository.bundleReady and then calls loadOfferConfigs,
 * and any error becomes an empty map. SingleCache runs that work once, on first subscription, and
 * replays the result to later subscribers.
 */
package com.obnomex.feature.premium.data.offer.api

import android.content.Context
import com.obnomex.component.bundle.provider.BundleResourceProvider
import com.obnomex.component.bundle.repository.BundleRepository
import com.obnomex.feature.premium.data.offer.model.OfferConfig
import com.obnomex.utils.json.adapters.ColorJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.rxjava3.internal.operators.completable.CompletableToSingle
import io.reactivex.rxjava3.internal.operators.single.SingleCache
import javax.inject.Inject

class OfferConfigsProvider @Inject constructor(
    private val context: Context,
    private val bundleResourceProvider: BundleResourceProvider,
    bundleRepository: BundleRepository
) {

    private val offerConfigsAdapter = Moshi.Builder()
            .add(ColorJsonAdapter())
            .build()
            .adapter<List<OfferConfig>>(Types.newParameterizedType(List::class.java, OfferConfig::class.java))

    private val offerConfigs = SingleCache(
        CompletableToSingle(bundleRepository.bundleReady, { loadOfferConfigs() }, null)
            .onErrorReturnItem(emptyMap())
    )

    /**
     * A missing source or a null parse result gives an empty map. Colour values are read through
     * ColorJsonAdapter. If two configs share a productId, associateBy keeps the last one.
     */
    private fun loadOfferConfigs(): Map<String, OfferConfig> =
        bundleResourceProvider.getOfferConfigsSource(context)
            ?.let { offerConfigsAdapter.fromJson(it) }
            .orEmpty()
            .associateBy { it.productId }
}
