package fr.m6.m6replay.model.replay

import android.os.Parcelable
import app.resource.MediaSourceItem
import app.resource.UriResource

/**
 * Subclasses cannot override describeContents, which always reports 0.
 */
sealed class AssetUnit : Parcelable {

	abstract val asset: Asset?
	abstract val assetConfig: AssetConfig?
	abstract val playerComponentClass: Class<out MediaSourceItem<UriResource>>?

	final override fun describeContents() = 0
}
