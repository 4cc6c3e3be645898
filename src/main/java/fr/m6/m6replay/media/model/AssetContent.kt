/*
 * Abstract pairing of a playable asset with the player component class that plays it.
 */
package fr.m6.m6replay.media.model

import com.obnomex.component.layout.model.player.Asset
import player.PlayerComponent
import fr.m6.m6replay.media.player.UriResource

abstract class AssetContent {
    abstract val asset: Asset
    abstract val playerComponentClass: Class<out PlayerComponent<UriResource>>
}
