/*
 * Chooses the VideoItem a layout should play from its content type string. For "video" and "audio"
 * it takes the first mapped item; for "live" it takes the item current at the repository's clock
 * time; for any other type it returns null.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import com.obnomex.component.layout.domain.core.model.VideoItem
import kotlin.collections.firstOrNull
import mapper.ItemListMapper
import javax.inject.Inject
import com.obnomex.component.layout.domain.core.model.Layout as LayoutModel
import fr.m6.m6replay.feature.time.api.TimeRepository

class GetVideoItemUseCase @Inject constructor(

    private val timeRepository: TimeRepository,

    ) {

    /**
     * Video and audio layouts also yield null when the layout maps to no items, through
     * firstOrNull.
     */
    fun getVideoItem(layout: LayoutModel): VideoItem? =
        when (layout.content.type) {
            "video" -> ItemListMapper.getVideoItems(layout).firstOrNull() as VideoItem?
            "audio" -> ItemListMapper.getVideoItems(layout).firstOrNull() as VideoItem?
            "live" -> {
                // The full item list and the current time in milliseconds go to
                // getCurrentVideoItem, which makes the live selection.
                ItemListMapper.getVideoItems(layout).let { videoItem ->
                    ItemListMapper.getCurrentVideoItem(timeRepository.currentTimeMillis(), videoItem)
                }
            }

            else -> null
        }

}
