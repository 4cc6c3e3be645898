/*
 * Carries a numeric status and a message through JSON via Moshi and through Android Parcels,
 * writing and reading the two fields in one fixed order.
 */
package fr.m6.m6replay.media.reporter.heartbeat.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
  @Json(name = "status") val status: Int,
  @Json(name = "message") val message: String
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(status)
    out.writeString(message)
  }

  override fun describeContents(): Int {
    return 0
  }

  class ErrorCreator : Parcelable.Creator<Error> {
    override fun newArray(size: Int): Array<Error?> {
      return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): Error {
      // Reads back in the order writeToParcel wrote, int then string, and the !! throws if the
      // string read is null.
      return Error(parcel.readInt(), parcel.readString()!!)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Error> = ErrorCreator()
  }
}
