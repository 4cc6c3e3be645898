/*
 * A concrete AssetUnit that simply holds an optional asset, config and player component class, all
 * supplied directly. It has value equality over the three fields. When parcelled it writes the
 * asset and the config as parcelables and the component class by its name, and the private Parcel
 * constructor rebuilds them in the same order.
 */
package fr.m6.m6replay.model.replay

import android.os.Parcel
import android.os.Parcelable
import helpers.readClass
import helpers.readParcelable
import helpers.writeNullableParcelable
import player.PlayerComponent
import app.resource.UriResource

class NonPlayableAssetUnit(
    override val asset: Asset?,
    override val assetConfig: AssetConfig?,
    override val playerComponentClass: Class<out PlayerComponent<UriResource>>?
) : AssetUnit() {

	/**
	 * Value equality over all three fields; two units with null in the same fields compare equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is NonPlayableAssetUnit) return false

		if (asset != other.asset) return false
		if (assetConfig != other.assetConfig) return false
		if (playerComponentClass != other.playerComponentClass) return false

		return true
	}

	/**
	 * Null fields contribute 0, so for example all-null fields hash to 0, which matches equals.
	 */
	override fun hashCode(): Int {
		var result = asset?.hashCode() ?: 0
		result = 31 * result + (assetConfig?.hashCode() ?: 0)
		result = 31 * result + (playerComponentClass?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "NonPlayableAssetUnit(asset=$asset, assetConfig=$assetConfig, playerComponentClass=$playerComponentClass)"
	}

	/**
	 * Order is asset, assetConfig, class name; the Parcel constructor below mirrors it exactly.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeNullableParcelable(flags, asset)
		parcel.writeNullableParcelable(flags, assetConfig)
		// Only the class name is stored, and a null class writes a null name. The constructor
		// reads it back with readClass through PlayerComponent's class loader.
		parcel.writeString(playerComponentClass?.name)
	}

	/**
	 * The !! requires PlayerComponent to have a class loader; it is not the boot loader, so it has
	 * one.
	 */
	private constructor(parcel: Parcel) : this(
		asset = parcel.readParcelable(Asset.CREATOR),
		assetConfig = parcel.readParcelable(AssetConfig.CREATOR),
		playerComponentClass = parcel.readClass<PlayerComponent<UriResource>>(PlayerComponent::class.java.classLoader!!)
	)

	companion object CREATOR : Parcelable.Creator<NonPlayableAssetUnit> {
		override fun createFromParcel(parcel: Parcel): NonPlayableAssetUnit =
			NonPlayableAssetUnit(parcel)

		override fun newArray(size: Int): Array<NonPlayableAssetUnit?> =
			arrayOfNulls(size)
	}
}
