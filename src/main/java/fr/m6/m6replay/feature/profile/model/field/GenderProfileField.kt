/*
 * Describes one gender field of a profile form. It reads the gender from a profile at a given
 * path, writes it back, checks whether a value is acceptable, and carries its settings and current
 * value through a Parcel. Inside the profile the gender is matched by ProfileGender.value, but the
 * Parcel stores the constant's name. The read and write methods both reach the profile through the
 * store's gigyaStore.
 */
package fr.m6.m6replay.feature.profile.model.field

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.sollevia.gigya.model.Profile
import com.obnomex.component.account.domain.profile.ProfileGender
import fr.m6.m6replay.feature.profile.model.ProfileField
import fr.m6.m6replay.feature.profile.model.ProfileFieldStore
import fr.m6.m6replay.feature.profile.model.ProfileScreen
import fr.m6.m6replay.feature.profile.model.StorageInfo
import java.util.EnumSet

@JsonClass(generateAdapter = true)
class GenderProfileField(
    override val title: String,
    val extraTitle: String?,
    override val screens: EnumSet<ProfileScreen>,
    override val mandatory: Boolean,
    override val errorMessage: String?,
    override val storage: StorageInfo,
    override var value: ProfileGender? = null
) : ProfileField<ProfileGender>() {

    override val valueClass: Class<ProfileGender> = ProfileGender::class.java

    override fun internalReadFromProfile(
        profile: Profile,
        store: ProfileFieldStore,
        path: String
    ): ProfileGender {
        // The string returned here is compared against each constant's value property, not its
        // enum name, so a stored string with no matching constant cannot be read back as that
        // constant.
        val stringValue = profile.getStringValue(path, "u", store.gigyaStore)
        // Unmatched stored values fall back to UNKNOWN
        return ProfileGender.values().firstOrNull { it.value == stringValue } ?: ProfileGender.UNKNOWN
    }

    override fun internalSaveToProfile(
        profile: Profile,
        store: ProfileFieldStore,
        path: String,
        value: ProfileGender
    ) {
        // Writes the value property, which is the same key internalReadFromProfile matches on, so
        // saving a constant and reading it back gives the same constant.
        profile.setValue(path, value.value, store.gigyaStore)
    }

    override fun validate(value: ProfileGender?): Boolean {
        // A field that is not mandatory accepts anything, including null. A mandatory one rejects
        // both null and UNKNOWN. For example, mandatory = true with UNKNOWN gives false, and
        // mandatory = false with null gives true.
        return !mandatory || value != null && value != ProfileGender.UNKNOWN
    }

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in CREATOR.createFromParcel exactly, because
     * a Parcel has no field names. Changing one side without the other shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(extraTitle)
        parcel.writeSerializable(screens)
        parcel.writeInt(if (mandatory) 1 else 0)
        parcel.writeString(errorMessage)
        storage.writeToParcel(parcel, 0)
        // An int flag comes first so null can be told apart from a real constant. The name is
        // written rather than the value property because the reader uses valueOf.
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeString(value?.name)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<GenderProfileField> = object :
            Parcelable.Creator<GenderProfileField> {
            override fun createFromParcel(parcelIn: Parcel): GenderProfileField {
                // Reads fields in the same order writeToParcel wrote them. valueOf throws
                // IllegalArgumentException if the parcelled name no longer exists in
                // ProfileGender.
                val genderProfileField = GenderProfileField(
                    title = parcelIn.readString()!!,
                    extraTitle = parcelIn.readString(),
                    screens = parcelIn.readSerializable() as EnumSet<ProfileScreen>,
                    mandatory = parcelIn.readInt() != 0,
                    errorMessage = parcelIn.readString(),
                    storage = StorageInfo.CREATOR.createFromParcel(parcelIn),
                    value = if (parcelIn.readInt() != 0) ProfileGender.valueOf(parcelIn.readString()!!) else null
                )
                return genderProfileField
            }

            override fun newArray(sizeIn: Int) = arrayOfNulls<GenderProfileField>(sizeIn)
        }
    }
}
