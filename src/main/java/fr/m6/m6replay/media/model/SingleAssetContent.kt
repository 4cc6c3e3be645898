/*
 * Pairs one asset with a player component class as an AssetContent whose equality, hash and text
 * form come from just those two values.
 */
package fr.m6.m6replay.media.model

import com.obnomex.component.layout.model.player.Asset
import player.PlayerComponent
import fr.m6.m6replay.media.player.UriResource

class SingleAssetContent(
    override val asset: Asset,
    override val playerComponentClass: Class<out PlayerComponent<UriResource>>
) : AssetContent() {
    /**
     * Class objects compare by identity, so two contents match only when the asset is equal and
     * the very same player class is named.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleAssetContent) return false

        if (asset != other.asset) return false
        if (playerComponentClass != other.playerComponentClass) return false

        return true
    }

    override fun hashCode(): Int {
        var result = asset.hashCode()
        result = 31 * result + playerComponentClass.hashCode()
        return result
    }

    override fun toString(): String {
        return "SingleAssetContent(asset=$asset, playerComponentClass=$playerComponentClass)"
    }
}
