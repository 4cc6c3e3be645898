/*
 * Wraps a single Error so that it can be read from a JSON object holding it under the key error
 * and passed between Android components as a Parcel.
 */
package fr.m6.m6replay.media.reporter.heartbeat.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartbeatError(@Json(name = "error") val error: Error) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Writes the inner Error's fields straight into this Parcel with nothing before them, so
    // createFromParcel must hand the same Parcel to Error.CREATOR to read them back.
    error.writeToParcel(out, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  class HeartbeatErrorCreator : Parcelable.Creator<HeartbeatError> {
    override fun newArray(size: Int): Array<HeartbeatError?> {
      return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): HeartbeatError {
      return parcel.run {
        HeartbeatError(
            Error.CREATOR.createFromParcel(this))
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<HeartbeatError> = HeartbeatErrorCreator()
  }
}
