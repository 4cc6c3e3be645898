package player.content

import com.obnomex.component.layout.model.ClassicItem
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.VideoItem
import app.util4.findPlayerBlock
import fr.m6.m6replay.model.replay.MediaUnit

class ReplayContent(
    layout: Layout,
    assetContent: AssetContent,
    val mediaUnit: MediaUnit?,
    val videoItem: VideoItem
) : LayoutAssetContent(layout, assetContent) {

    /**
     * Null if the block, content or items are missing, or when none is a ClassicItem.
     */
    val classicItem = layout.findPlayerBlock()
        ?.content
        ?.items
        ?.filterIsInstance<ClassicItem>()
        ?.firstOrNull()

}
