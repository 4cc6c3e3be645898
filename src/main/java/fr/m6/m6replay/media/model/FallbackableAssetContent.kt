/*
 * Wraps a main and a fallback asset content. The mutable useFallback flag picks which one supplies
 * both the asset and the player component class, so switching the flag swaps the two together.
 */
package fr.m6.m6replay.media.model

import com.obnomex.component.layout.model.player.Asset
import player.PlayerComponent
import fr.m6.m6replay.media.player.UriResource

internal data class FallbackableAssetContent(
    val main: AssetContent,
    val fallback: AssetContent,
) : AssetContent() {

    var useFallback = false

    override val asset: Asset
        get() = if (useFallback) {
            fallback
        } else {
            main
        }.asset

    override val playerComponentClass: Class<out PlayerComponent<UriResource>>
        get() = if (useFallback) {
            fallback
        } else {
            main
        }.playerComponentClass
}
