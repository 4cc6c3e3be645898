package assetrequest

import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.VideoItem
import player.content.AssetContent
import player.content.LayoutAssetContent

/**
 * What a layout item plays: the asset chosen for its video item, with the layout it came from.
 */
class AssetRequest(
    layout: Layout,
    assetContent: AssetContent,
    val videoItem: VideoItem
) : LayoutAssetContent(layout, assetContent)
