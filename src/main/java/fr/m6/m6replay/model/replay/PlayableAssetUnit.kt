package fr.m6.m6replay.model.replay

import app.resource.UriResource
import player.PlayerComponent

/**
 * An asset unit that can be played: it always has an asset, its config and the player component
 * class that plays it.
 */
sealed class PlayableAssetUnit : AssetUnit() {
    abstract override val asset: Asset
    abstract override val assetConfig: AssetConfig
    abstract override val playerComponentClass: Class<out PlayerComponent<UriResource>>
}
