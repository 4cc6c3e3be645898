/*
 * AssetContent whose asset and player component class are fixed at construction, unlike the
 * fallbackable variant.
 */
package player.content

import app.resource.UriResource
import com.obnomex.component.layout.model.player.Asset
import player.PlayerComponent

data class SingleAssetContent(override val asset: Asset, override val playerComponentClass: Class<out PlayerComponent<UriResource>>) : AssetContent()
