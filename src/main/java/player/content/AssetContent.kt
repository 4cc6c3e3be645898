/*
 * Sealed base pairing an Asset with the player component class that plays it; uri parses
 * asset.reference on each read.
 */
package player.content

import android.net.Uri
import app.resource.UriResource
import com.obnomex.component.layout.model.player.Asset
import player.PlayerComponent

sealed class AssetContent {
    abstract val asset: Asset
    abstract val playerComponentClass: Class<out PlayerComponent<UriResource>>

    val uri: Uri
        get() = Uri.parse(asset.reference)
}
