/*
 * Holds one user profile that travels two ways: Moshi reads and writes it as JSON through the
 * adapters named after it, and Android passes it between components as a Parcelable. writeToParcel
 * writes the parcel form field by field, and ProfileCreator reads it back in the same order. The
 * nested Avatar is parceled inline the same way. The two encodings differ for enums: JSON uses the
 * lower-case @Json names, while the parcel stores the constant names such as ADULT.
 */
package fr.m6.m6replay.feature.profiles.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Profile(
    val uid: String,

    @Json(name = "profile_type")
    val type: Type,

    val username: String,

    val gender: Gender?,

    @Json(name = "birthdate")
    val birthDate: String?,

    val avatar: Avatar?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = ProfileCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match createFromParcel exactly. Example: an ADULT profile with gender MALE and no
     * avatar writes uid, "ADULT", username, 1, "MALE", birthDate, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uid)
        out.writeString(type.name)
        out.writeString(username)

        // A nullable enum gets an int flag first, 0 for null and 1 for present, so the reader
        // knows whether a name string follows before calling valueOf.
        if (gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(gender.name)
        }

        // birthDate needs no flag because writeString and readString carry null themselves.
        out.writeString(birthDate)

        if (avatar == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Avatar's five strings follow inline in this same parcel and are read back through
            // Avatar.CREATOR.
            avatar.writeToParcel(out, flags)
        }
    }

    class ProfileCreator : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            // Reads are positional. The !! calls throw if a required string comes back null, and
            // valueOf throws on a name that matches no constant.
            return Profile(
                parcel.readString()!!,
                Type.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() != 0) Gender.valueOf(parcel.readString()!!) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) Avatar.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls<Profile>(size)
        }
    }

    @JsonClass(generateAdapter = false)
    enum class Type(val alias: String) {
        @Json(name = "adult")
        ADULT("adult"),
        @Json(name = "kid")
        KID("kid"),
        @Json(name = "home")
        HOME("home"),
        ;

        fun isKid(): Boolean {
            return this == KID
        }

        companion object {
        }
    }

    @JsonClass(generateAdapter = false)
    enum class Gender(val alias: String) {
        @Json(name = "f")
        FEMALE("f"),
        @Json(name = "m")
        MALE("m"),
        ;
    }

    @JsonClass(generateAdapter = true)
    data class Avatar(
        val id: String,

        val name: String?,

        val section: String?,

        val type: String?,

        val imageExternalKey: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Avatar> = AvatarCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Five strings in declaration order; only id is non-null, matching the single !! in
         * AvatarCreator.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(name)
            out.writeString(section)
            out.writeString(type)
            out.writeString(imageExternalKey)
        }

        class AvatarCreator : Parcelable.Creator<Avatar> {
            override fun createFromParcel(parcel: Parcel): Avatar {
                return Avatar(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Avatar?> {
                return arrayOfNulls<Avatar>(size)
            }
        }
    }
}
