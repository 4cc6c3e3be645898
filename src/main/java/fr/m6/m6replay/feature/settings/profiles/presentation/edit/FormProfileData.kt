/*
 * Holds the username, profile type and optional avatar edited in a profile form, and writes them
 * into a Parcel. Rebuilding an instance from a Parcel is left to the CREATOR, an instance of
 * FormProfileDataCreator, which has to read fields in the order written here.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.edit

import android.os.Parcel
import android.os.Parcelable

import fr.m6.m6replay.feature.profiles.data.model.Profile

import profiles.FormProfileDataCreator

data class FormProfileData(
    val username: String,
    val profileType: Profile.Type,
    val avatar: Profile.Avatar? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(username)
        // The Profile.Type is stored as its enum constant name, so the reader has to map that name
        // back through the same set of constants.
        out.writeString(profileType.name)
        // An int flag of 0 or 1 comes before the avatar so that a reader can tell whether avatar
        // fields follow. A null avatar writes only the 0 and nothing after it.
        if (avatar == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            avatar.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormProfileData> = FormProfileDataCreator()
    }
}
