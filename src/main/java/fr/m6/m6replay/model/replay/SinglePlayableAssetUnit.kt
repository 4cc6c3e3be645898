/*
 * Wraps one asset, its config and the player component class into a playable unit that can cross
 * an Android Parcel. writeToParcel and the private Parcel constructor must keep the same order:
 * asset, config, then the class stored by its name.
 */
package fr.m6.m6replay.model.replay

import android.os.Parcel
import android.os.Parcelable
import text.slug.ParcelHelper.readClass
import text.slug.ParcelHelper.readParcelable
import text.slug.ParcelHelper.writeNullableParcelable
import player.PlayerComponent
import app.resource.UriResource

/**
 * Unit of content composed of a single asset
 */
open class SinglePlayableAssetUnit(
    final override val asset: Asset,
    final override val assetConfig: AssetConfig,
    final override val playerComponentClass: Class<out PlayerComponent<UriResource>>
) : PlayableAssetUnit() {

    /**
     * Final, so subclasses cannot change this layout, which the private constructor reads back.
     */
    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeNullableParcelable(parcel, flags, asset)
        writeNullableParcelable(parcel, flags, assetConfig)
        parcel.writeString(playerComponentClass.name)
    }

    /**
     * The !! calls throw if either object reads back as null, and the class is loaded with
     * PlayerComponent's class loader.
     */
    private constructor(source: Parcel) : this(
        readParcelable(source, Asset.CREATOR)!!,
        readParcelable(source, AssetConfig.CREATOR)!!,
        readClass<PlayerComponent<UriResource>>(source, PlayerComponent::class.java.classLoader!!)
    )

    companion object {

        @JvmField
        val CREATOR = AssetUnitCreator()
    }

    class AssetUnitCreator : Parcelable.Creator<SinglePlayableAssetUnit> {

        override fun createFromParcel(parcel: Parcel) = SinglePlayableAssetUnit(parcel)

        override fun newArray(size: Int) = arrayOfNulls<SinglePlayableAssetUnit>(size)
    }
}
