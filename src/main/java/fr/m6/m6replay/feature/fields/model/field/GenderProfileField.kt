/*
 * Models a gender field of a profile form that reads and writes its value at a path in a Profile
 * through the store's gigyaStore, and can be sent through a Parcel. Gender is kept in the profile
 * as its code and decoded with Gender.fromCode, while the Parcel carries the enum name. A
 * mandatory field counts as valid only for a non-null gender other than UNKNOWN. Unlike the
 * computed message on the email field, errorMessage here is a fixed constructor value.
 */
package fr.m6.m6replay.feature.fields.model.field

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass
import gigya.user.Gender
import com.sollevia.gigya.model.Profile

import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.fields.model.ProfileField
import fr.m6.m6replay.feature.fields.model.ProfileFieldStore
import fr.m6.m6replay.feature.fields.model.StorageInfo

import java.util.EnumSet

@JsonClass(generateAdapter = true)
class GenderProfileField(
    override val title: String,
    val extraTitle: String?,
    override val screens: EnumSet<FormFlow>,
    val mandatory: Boolean,
    override val errorMessage: String?,
    val storage: StorageInfo,
    override var value: Gender? = null
) : ProfileField<Gender>(), Parcelable {

    override val storageInfo: StorageInfo get() = storage
    override val valueClass = Gender::class.java
    override val isMandatory: Boolean get() = mandatory

    override fun getProfileValue(profile: Profile, store: ProfileFieldStore, path: String): Gender {
        // When nothing is stored at the path, UNKNOWN's code is the default, so decoding yields
        // UNKNOWN rather than failing.
        return Gender.fromCode(profile.getString(path, Gender.UNKNOWN.value, store.gigyaStore))
    }

    override fun setProfileValue(profile: Profile, store: ProfileFieldStore, path: String, value: Gender) {
        // Writes the code from value.value, which is the form getProfileValue decodes.
        profile.updateName(path, value.value, store.gigyaStore)
    }

    override fun isValid(value: Gender?): Boolean {
        // For example, a non-mandatory field accepts null, while a mandatory field rejects both
        // null and UNKNOWN.
        return !mandatory || (value != null && value != Gender.UNKNOWN)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must mirror createFromParcel, and StorageInfo writes itself inline so that
     * StorageInfo.CREATOR can read it back at the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(extraTitle)
        out.writeSerializable(screens)
        out.writeInt(if (mandatory) 1 else 0)
        out.writeString(errorMessage)
        storage.writeToParcel(out, flags)
        // A 0 or 1 flag comes before the optional enum name, so a null value writes no string at
        // all.
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(value!!.name)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GenderProfileField> = object : Parcelable.Creator<GenderProfileField> {
            override fun createFromParcel(parcel: Parcel): GenderProfileField {
                return GenderProfileField(
                    title = parcel.readString()!!,
                    extraTitle = parcel.readString(),
                    screens = parcel.readSerializable() as EnumSet<FormFlow>,
                    mandatory = parcel.readInt() != 0,
                    errorMessage = parcel.readString(),
                    storage = StorageInfo.CREATOR.createFromParcel(parcel),
                    value = when (parcel.readInt()) {
                        // On a zero flag no string is read. Any other flag reads the name for
                        // Gender.valueOf, which throws if the name matches no constant.
                        0 -> null
                        else -> Gender.valueOf(parcel.readString()!!)
                    }
                )
            }

            override fun newArray(size: Int): Array<GenderProfileField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
