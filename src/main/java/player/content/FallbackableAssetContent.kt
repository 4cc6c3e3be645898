/*
 * Wraps two asset contents and routes asset and playerComponentClass to main, or to fallback once
 * useFallback is set, so both properties switch together.
 */
package player.content

import com.obnomex.component.layout.model.player.Asset
import app.resource.UriResource
import player.PlayerComponent

data class FallbackableAssetContent(val main: AssetContent, val fallback: AssetContent) : AssetContent() {

    /**
     * Starts false and is set by LayoutAssetContent.stop; it is not part of equals or hashCode
     * because it is declared outside the constructor.
     */
    var useFallback: Boolean = false

    override val asset: Asset
        get() = (if (useFallback) fallback else main).asset

    override val playerComponentClass: Class<out PlayerComponent<UriResource>>
        get() = (if (useFallback) fallback else main).playerComponentClass

}
