/*
 * Holds a refToken string and a polling number, read from JSON through Moshi and passed between
 * Android components as a Parcel.
 */
package fr.m6.m6replay.media.reporter.heartbeat.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartbeatResponse(
  @Json(name = "refToken") val refToken: String,
  @Json(name = "polling") val polling: Long
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(refToken)
    out.writeLong(polling)
  }

  override fun describeContents(): Int {
    return 0
  }

  class HeartbeatResponseCreator : Parcelable.Creator<HeartbeatResponse> {
    override fun newArray(size: Int): Array<HeartbeatResponse?> {
      return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): HeartbeatResponse {
      // Reads the string and then the long, which matches the order in writeToParcel; changing the
      // order on one side only would misread the Parcel. The !! throws if the string read is null.
      return HeartbeatResponse(parcel.readString()!!, parcel.readLong())
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<HeartbeatResponse> = HeartbeatResponseCreator()
  }
}
