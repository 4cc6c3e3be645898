/*
 * A live unit whose stream comes from a non-playable asset unit. Its asset, assetConfig and
 * streamUri are all read through that wrapped unit. When parcelled it writes the base fields and
 * then the unit, and the private Parcel constructor reads them back in that order. Equality and
 * hashing cover service, programme, live info and unit.
 */
package fr.m6.m6replay.model.replay

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import helpers.readParcelable
import helpers.writeNullableParcelable

class NonPlayableLiveUnit(
    override val service: Service,
    override val tvProgram: TvProgram?,
    override val liveInfo: LiveInfo?,
    val assetUnit: NonPlayableAssetUnit
) : LiveUnit() {

	/**
	 * Null when the wrapped unit has no asset; otherwise it is the asset's URI.
	 */
	override val streamUri: Uri?
		get() = assetUnit.asset?.getUri()

	override val asset
		get() = assetUnit.asset
	override val assetConfig
		get() = assetUnit.assetConfig

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is NonPlayableLiveUnit) return false

		if (service != other.service) return false
		if (tvProgram != other.tvProgram) return false
		if (liveInfo != other.liveInfo) return false
		if (assetUnit != other.assetUnit) return false

		return true
	}

	/**
	 * Nullable tvProgram and liveInfo contribute 0; service and assetUnit are non-null, so their
	 * hashes are used directly.
	 */
	override fun hashCode(): Int {
		var result = service.hashCode()
		result = 31 * result + (tvProgram?.hashCode() ?: 0)
		result = 31 * result + (liveInfo?.hashCode() ?: 0)
		result = 31 * result + assetUnit.hashCode()
		return result
	}

	override fun toString(): String {
		return "NonPlayableLiveUnit(service=$service, tvProgram=$tvProgram, liveInfo=$liveInfo, assetUnit=$assetUnit)"
	}

	/**
	 * The super call writes service, tvProgram and liveInfo first, and the asset unit is appended
	 * last to match the constructor's read order.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		super.writeToParcel(dest, flags)
		dest.writeNullableParcelable(flags, assetUnit)
	}

	/**
	 * Reads follow the write order; service and assetUnit carry !! because they are non-null
	 * properties, while tvProgram and liveInfo may be absent.
	 */
	private constructor(parcel: Parcel) : this(
		service = parcel.readParcelable<Service>(Service.CREATOR)!!,
		tvProgram = parcel.readParcelable<TvProgram>(TvProgram.CREATOR),
		liveInfo = parcel.readParcelable<LiveInfo>(LiveInfo.CREATOR),
		assetUnit = parcel.readParcelable<NonPlayableAssetUnit>(NonPlayableAssetUnit.CREATOR)!!
	)

	companion object CREATOR : Parcelable.Creator<NonPlayableLiveUnit> {
		override fun createFromParcel(parcel: Parcel): NonPlayableLiveUnit =
			NonPlayableLiveUnit(parcel)

		override fun newArray(size: Int): Array<NonPlayableLiveUnit?> =
			arrayOfNulls(size)
	}
}
