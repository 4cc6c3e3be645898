/*
 * Holds where a field's value sits in a profile, meaning which store and which path, plus optional
 * paths for its create and update dates, and turns it into and out of a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the four values in the same order. The store travels as its
 * enum name and is rebuilt with valueOf.
 */
package fr.m6.m6replay.feature.fields.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Class defining where is stored a value in the profile and when it has been created and updated
 */
@JsonClass(generateAdapter = true)
data class StorageInfo(@Json(name = "valueStore") val valueStore: ProfileFieldStore,
                       @Json(name = "valuePath") val valuePath: String,
                       @Json(name = "updateDatePath") val updateDatePath: String?,
                       @Json(name = "createDatePath") val createDatePath: String?) : Parcelable {

    /**
     * The store is written by its constant name, so renaming a ProfileFieldStore constant makes
     * older parcels fail in valueOf. The two date paths may be null, and writeString accepts that.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(valueStore.name)
        parcel.writeString(valuePath)
        parcel.writeString(updateDatePath)
        parcel.writeString(createDatePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StorageInfo> {
            // Reads back in write order. The !! on the store and value path relies on
            // writeToParcel never writing null for those two non-null properties, while the date
            // paths stay nullable.
            override fun createFromParcel(parcel: Parcel): StorageInfo {
                return StorageInfo(
                    ProfileFieldStore.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<StorageInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
