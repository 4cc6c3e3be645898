/*
 * Flattens ad groups into a single list of AdItem, marking the first and last ad of each group and
 * copying the group's label onto every item.
 */
package com.obnomex.plugin.adengine.ad.adengine.adsloader

import item.AdItem
import javax.inject.Inject
import model.AdGroup
import fr.m6.m6replay.media.ad.AdItemTransformer

class AdsLoaderAdItemTransformer @Inject constructor() : AdItemTransformer {

    /**
     * adGroupList must be a List of AdGroup. For example, groups of three ads and one ad give four
     * items, where the lone ad is both first and last, and an empty group adds nothing.
     */
    override fun transform(adGroupList: Any): ArrayList<AdItem> {
        val itemList = ArrayList<AdItem>()
        for (adGroup in adGroupList as List<AdGroup>) {
            itemList.addAll(adGroup.ads.mapIndexed { index, ad ->
                AdItem(
                    ad = ad,
                    isFirstAdInGroup = index == 0,
                    isLastAdInGroup = index == adGroup.ads.size - 1,
                    adLabel = adGroup.label
                )
            })
        }
        return itemList
    }
}
