/*
 * Predicate keeping assets of exactly the given quality, or of lower quality when their video
 * container is adaptive.
 */
package replay.filters

import fr.m6.m6replay.model.replay.Asset

class QualityFilter(private val quality: Asset.Quality) : (Asset) -> Boolean {
    override fun invoke(asset: Asset): Boolean {
        return asset.quality == quality || (asset.videoContainer.isAdaptive() && asset.quality < quality)
    }
}
