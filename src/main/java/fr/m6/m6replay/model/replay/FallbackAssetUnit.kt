/*
 * Wraps a primary playable unit and an optional fallback, forwarding asset, assetConfig and
 * playerComponentClass to whichever is active. The private useFallback flag picks the active unit:
 * it starts false unless a value is passed in, and stop() can only set it to true. Nothing in the
 * class sets it back to false. The flag is parcelled with both units, so a restored instance keeps
 * its choice.
 */
package fr.m6.m6replay.model.replay

import android.os.Parcel
import android.os.Parcelable
import replay.filters.PlaybackControl
import helpers.readParcelable
import helpers.writeNullableParcelable

class FallbackAssetUnit(
    val assetUnit: SinglePlayableAssetUnit,
    val fallbackUnit: SinglePlayableAssetUnit?,
    private var useFallback: Boolean = false
) : PlayableAssetUnit(), PlaybackControl {

    /**
     * Reports the useFallback flag, so it becomes true once stop() has switched to the fallback.
     */
    override val isPrepared: Boolean
        get() = useFallback

    override val isSeekable: Boolean
        get() = fallbackUnit != null

    override val asset
        get() = activeUnit.asset
    override val assetConfig
        get() = activeUnit.assetConfig
    override val playerComponentClass
        get() = activeUnit.playerComponentClass

    /**
     * Switches to the fallback only when one exists; without a fallback this does nothing and the
     * primary unit stays active.
     */
    override fun stop() {
        if (isSeekable) {
            useFallback = true
        }
    }

    /**
     * When useFallback is true but fallbackUnit is null, the when yields null and the elvis falls
     * back to assetUnit, so this never returns null.
     */
    private val activeUnit: SinglePlayableAssetUnit
        get() = when {
            useFallback -> fallbackUnit
            else -> null
        } ?: assetUnit

    /**
     * Write order is primary, fallback, then the flag as 1 or 0; the Parcel constructor reads the
     * same order, and its !! requires the primary unit to be present.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeNullableParcelable(flags, assetUnit)
        parcel.writeNullableParcelable(flags, fallbackUnit)
        parcel.writeInt(if (useFallback) 1 else 0)
    }

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SinglePlayableAssetUnit.CREATOR)!!,
        parcel.readParcelable(SinglePlayableAssetUnit.CREATOR),
        parcel.readInt() == 1
    )

    companion object CREATOR : Parcelable.Creator<FallbackAssetUnit> {
        override fun createFromParcel(parcel: Parcel) =
            FallbackAssetUnit(parcel)

        override fun newArray(size: Int) = arrayOfNulls<FallbackAssetUnit>(size)
    }
}
