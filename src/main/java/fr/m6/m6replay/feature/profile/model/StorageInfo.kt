/*
 * Describes where a profile field's value lives: a store and a value path, plus optional paths for
 * the create and update dates. It can be read from JSON and passed between components as a
 * Parcelable. equals and hashCode compare all four properties.
 */
package fr.m6.m6replay.feature.profile.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorageInfo(
    @Json(name = "valueStore") val valueStore: ProfileFieldStore,
    @Json(name = "valuePath") val valuePath: String,
    @Json(name = "updateDatePath") val updateDatePath: String?,
    @Json(name = "createDatePath") val createDatePath: String?
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel. The enum is written by its
     * name, for example "DATA", and enumValueOf turns that name back into DATA.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(valueStore.name)
        dest.writeString(valuePath)
        dest.writeString(updateDatePath)
        dest.writeString(createDatePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal only when all four properties match. Null date paths count as equal
     * to each other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StorageInfo) return false

        if (valueStore != other.valueStore) return false
        if (valuePath != other.valuePath) return false
        if (updateDatePath != other.updateDatePath) return false
        if (createDatePath != other.createDatePath) return false

        return true
    }

    /**
     * Folds the four properties together with the usual multiplier of 31. A null path adds 0, so
     * equal objects always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = valueStore.hashCode()
        result = 31 * result + valuePath.hashCode()
        result = 31 * result + (updateDatePath?.hashCode() ?: 0)
        result = 31 * result + (createDatePath?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorageInfo> = object : Parcelable.Creator<StorageInfo> {
            // The !! calls rely on valueStore and valuePath having been written as non-null
            // strings. The date paths may come back null.
            override fun createFromParcel(source: Parcel) = StorageInfo(
                enumValueOf(source.readString()!!), source.readString()!!,
                source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<StorageInfo>(size)
        }
    }
}
