/*
 * Sealed Parcelable base for live units that pairs a service, an optional programme and live info
 * with asset data and a stream URI.
 */
package fr.m6.m6replay.model.replay

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import helpers.writeNullableParcelable

sealed class LiveUnit : Parcelable {
    abstract val service: Service
    abstract val tvProgram: TvProgram?
    abstract val liveInfo: LiveInfo?

    abstract val asset: Asset?
    abstract val assetConfig: AssetConfig?

    abstract val streamUri: Uri?

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fixed write order of service, tvProgram, liveInfo; subclasses call this first, append
        // their asset unit, and read back in the same order.
        dest.writeNullableParcelable(flags, service)
        dest.writeNullableParcelable(flags, tvProgram)
        dest.writeNullableParcelable(flags, liveInfo)
    }

    final override fun describeContents() = 0
}
