package profiles

import android.os.Parcel
import android.os.Parcelable

import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.FormProfileData

/**
 * Reads a [FormProfileData] back in the order its writeToParcel writes it: username, the profile
 * type's name, then a 0/1 flag and, when 1, the avatar written inline.
 */
class FormProfileDataCreator : Parcelable.Creator<FormProfileData> {
    override fun createFromParcel(parcel: Parcel): FormProfileData {
        return FormProfileData(
            parcel.readString()!!,
            Profile.Type.valueOf(parcel.readString()!!),
            if (parcel.readInt() != 0) Profile.Avatar.CREATOR.createFromParcel(parcel) else null
        )
    }

    override fun newArray(size: Int): Array<FormProfileData?> {
        return arrayOfNulls<FormProfileData>(size)
    }
}
