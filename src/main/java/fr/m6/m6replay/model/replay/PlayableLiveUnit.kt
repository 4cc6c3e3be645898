/*
 * A live unit whose asset data comes from a playable asset unit, with all three base fields
 * required. It implements PlaybackControl by forwarding isPrepared, isSeekable and stop to the
 * wrapped unit when that unit also implements PlaybackControl, as FallbackAssetUnit does.
 * Otherwise the flags read false and stop does nothing. The wrapped unit is parcelled with its
 * class name so that any subclass can be restored.
 */
package fr.m6.m6replay.model.replay

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import replay.filters.PlaybackControl
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import helpers.readParcelable

class PlayableLiveUnit(
	override val service: Service,
	override val tvProgram: TvProgram,
	override val liveInfo: LiveInfo,
	val assetUnit: PlayableAssetUnit
) : LiveUnit(), PlaybackControl {

	/**
	 * For a FallbackAssetUnit this is true after its stop() has switched to the fallback; for a
	 * unit that is not a PlaybackControl it is false.
	 */
	override val isPrepared: Boolean
		get() = (assetUnit as? PlaybackControl)?.isPrepared ?: false

	override val isSeekable: Boolean
		get() = (assetUnit as? PlaybackControl)?.isSeekable ?: false

	/**
	 * Built directly from the asset's uri.
	 */
	override val streamUri: Uri?
		get() = asset.getUri()

	/**
	 * For a FallbackAssetUnit with a fallback, this makes that fallback the unit that asset and
	 * assetConfig read from.
	 */
	override fun stop() {
		(assetUnit as? PlaybackControl)?.stop()
	}

	override val asset
		get() = assetUnit.asset
	override val assetConfig
		get() = assetUnit.assetConfig

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PlayableLiveUnit) return false

		if (service != other.service) return false
		if (tvProgram != other.tvProgram) return false
		if (liveInfo != other.liveInfo) return false
		if (assetUnit != other.assetUnit) return false

		return true
	}

	/**
	 * All four fields are non-null here, so no null guards are needed, unlike NonPlayableLiveUnit.
	 */
	override fun hashCode(): Int {
		var result = service.hashCode()
		result = 31 * result + tvProgram.hashCode()
		result = 31 * result + liveInfo.hashCode()
		result = 31 * result + assetUnit.hashCode()
		return result
	}

	override fun toString(): String {
		return "PlayableLiveUnit(service=$service, tvProgram=$tvProgram, liveInfo=$liveInfo, assetUnit=$assetUnit)"
	}

	/**
	 * writeParcelable stores the concrete class name before the data, which lets the constructor
	 * rebuild whatever PlayableAssetUnit subclass was written.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		super.writeToParcel(dest, flags)
		dest.writeParcelable(assetUnit, flags)
	}

	/**
	 * All four reads carry !! because every field is non-null; the asset unit is resolved through
	 * PlayableAssetUnit's class loader using the stored class name.
	 */
	private constructor(parcel: Parcel) : this(
		service = parcel.readParcelable<Service>(Service.CREATOR)!!,
		tvProgram = parcel.readParcelable<TvProgram>(TvProgram.CREATOR)!!,
		liveInfo = parcel.readParcelable<LiveInfo>(LiveInfo.CREATOR)!!,
		assetUnit = parcel.readParcelable<PlayableAssetUnit>(PlayableAssetUnit::class.java.classLoader)!!
	)

	companion object CREATOR : Parcelable.Creator<PlayableLiveUnit> {
		override fun createFromParcel(parcel: Parcel): PlayableLiveUnit =
			PlayableLiveUnit(parcel)

		override fun newArray(size: Int): Array<PlayableLiveUnit?> =
			arrayOfNulls(size)
	}
}
