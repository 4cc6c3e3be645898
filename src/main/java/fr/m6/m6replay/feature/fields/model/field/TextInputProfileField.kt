/*
 * Models a free-text profile form field. isValid accepts or rejects an entry using the mandatory
 * flag and an optional regex. getProfileValue and setProfileValue read and write the string at a
 * path in a Profile through the store's gigyaStore. writeToParcel and CREATOR carry the nine
 * constructor values across a Parcel in one fixed order. The regex is kept as a string and
 * compiled lazily, so building the field never compiles it.
 */
package fr.m6.m6replay.feature.fields.model.field

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.sollevia.gigya.model.Profile
import com.sollevia.gigya.model.ReadOnlyProfile
import fr.m6.m6replay.feature.fields.adapter.IntInputType
import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.fields.model.ProfileField
import fr.m6.m6replay.feature.fields.model.ProfileFieldStore
import fr.m6.m6replay.feature.fields.model.StorageInfo
import java.util.EnumSet

@JsonClass(generateAdapter = true)
class TextInputProfileField(override val title: String,
                            val extraTitle: String?,
                            override val screens: EnumSet<FormFlow>,
                            val mandatory: Boolean,
                            override val errorMessage: String?,
                            val storage: StorageInfo,
                            override var value: String? = null,
                            @param:IntInputType
                            val inputType: Int,
                            val regex: String?) : ProfileField<String?>() {

    private val type = String::class.java

    /**
     * The pattern is compiled once, on the first isValid call. An invalid pattern therefore
     * throws there, not at construction. A null regex means no pattern check.
     */
    private val lazyRegex = lazy {
        regex?.let(::Regex)
    }

    override val isMandatory: Boolean
        get() = mandatory

    @Suppress("UNCHECKED_CAST")
    override val valueClass: Class<String?> = type as Class<String?>

    /**
     * Null, empty and whitespace-only input returns before the regex is used, and passes only when
     * the field is optional. With regex "\\d+", an optional field accepts "  ", a mandatory one
     * rejects it, and both accept "42".
     */
    override fun isValid(value: String?): Boolean {
        val valueString = value
        if (valueString.isNullOrBlank()) {
            return !mandatory
        }
        // Regex.matches needs the whole string to match, so "42a" fails "\\d+". With no regex, any
        // non-blank text passes.
        return lazyRegex.value?.matches(valueString) ?: true
    }

    override val storageInfo: StorageInfo
        get() = storage

    override fun getProfileValue(profile: Profile, store: ProfileFieldStore, path: String) =
        profile.getString(path, store = store.gigyaStore)

    override fun setProfileValue(profile: Profile, store: ProfileFieldStore, path: String, value: String?) {
        profile.updateName(path, value, store.gigyaStore)
    }

    override fun describeContents() = 0

    /**
     * The write order must mirror the argument order in createFromParcel exactly, because swapping
     * two writes shifts every later read. StorageInfo writes itself inline and is read back
     * through its own CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(extraTitle)
        out.writeSerializable(screens)
        out.writeInt(if (mandatory) 1 else 0)
        out.writeString(errorMessage)
        storage.writeToParcel(out, flags)
        out.writeString(value)
        out.writeInt(inputType)
        out.writeString(regex)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TextInputProfileField> = object : Parcelable.Creator<TextInputProfileField> {

            override fun createFromParcel(parcel: Parcel) = TextInputProfileField(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as EnumSet<FormFlow>,
                parcel.readInt() != 0,
                parcel.readString(),
                StorageInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<TextInputProfileField>(size)
        }
    }
}
