/*
 * Couples a layout with its asset content and answers PlaybackControl from that content: seekable
 * means the content is fallbackable, prepared means its fallback is active, and stop switches to
 * the fallback.
 */
package player.content

import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.domain.core.model.player.DrmType
import replay.filters.PlaybackControl

abstract class LayoutAssetContent(
    val layout: Layout,
    val assetContent: AssetContent
) : PlaybackControl {

    /**
     * False when the asset has no drm.
     */
    val isSoftwareDrm: Boolean
        get() = assetContent.asset.drm?.type == DrmType.SOFTWARE

    override val isSeekable: Boolean
        get() = assetContent is FallbackableAssetContent

    override val isPrepared: Boolean
        get() = (assetContent as? FallbackableAssetContent)?.useFallback == true

    /**
     * Does nothing for content that is not fallbackable.
     */
    override fun stop() {
        (assetContent as? FallbackableAssetContent)?.useFallback = true
    }

}
