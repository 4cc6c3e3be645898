/*
 * Sealed Parcelable base for asset units exposing asset, config and player component class, with
 * describeContents fixed at zero.
 */
package fr.m6.m6replay.model.replay

import android.os.Parcelable
import player.PlayerComponent
import app.resource.UriResource

sealed class AssetUnit : Parcelable {

	abstract val asset: Asset?
	abstract val assetConfig: AssetConfig?
	abstract val playerComponentClass: Class<out PlayerComponent<UriResource>>?

	final override fun describeContents() = 0
}
