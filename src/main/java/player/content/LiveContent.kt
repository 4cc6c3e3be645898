/*
 * Layout asset content that adds a nullable liveUnit and a non-null videoItem; playback control
 * comes from LayoutAssetContent.
 */
package player.content

import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.VideoItem
import fr.m6.m6replay.model.replay.LiveUnit

class LiveContent(
    layout: Layout,
    assetContent: AssetContent,
    val liveUnit: LiveUnit?,
    val videoItem: VideoItem
) : LayoutAssetContent(layout, assetContent)
