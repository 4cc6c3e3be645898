/*
 * A checkbox field whose Boolean value lives in a profile at the place given by storage. An invert
 * flag flips the value between what the form holds and what is stored. getProfileValue and
 * setProfileValue apply the same xor, so a value written and then read back is unchanged.
 * readFromProfile in ProfileField fills value through getProfileValue. value starts at
 * defaultValue unless one is passed, and the Parcel form writes the constructor arguments in
 * order, with a presence flag before value.
 */
package fr.m6.m6replay.feature.fields.model.field

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.sollevia.gigya.model.Profile
import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.fields.model.ProfileField
import fr.m6.m6replay.feature.fields.model.ProfileFieldStore
import fr.m6.m6replay.feature.fields.model.StorageInfo
import java.util.EnumSet

/**
 * Class representing a checkbox profile field
 */
@JsonClass(generateAdapter = true)
class CheckboxProfileField(override val title: String,
                           val extraTitle: String?,
                           override val screens: EnumSet<FormFlow>,
                           val mandatory: Boolean,
                           override val errorMessage: String?,
                           val storage: StorageInfo,
                           val defaultValue: Boolean,
                           val invert: Boolean = false,
                           override var value: Boolean? = defaultValue) : ProfileField<Boolean>() {

    override val storageInfo: StorageInfo
        get() = storage

    override val valueClass: Class<Boolean> = Boolean::class.java

    override val isMandatory: Boolean
        get() = mandatory

    /**
     * When mandatory is false, every value passes. Otherwise value must be non-null and differ
     * from invert: with invert=false it must be true, and with invert=true it must be false.
     */
    override fun isValid(value: Boolean?): Boolean {
        return !mandatory || value != null && value != invert
    }

    override fun getProfileValue(profile: Profile,
                                 store: ProfileFieldStore,
                                 path: String): Boolean {
        // The stored value is flipped by invert on read, so with invert=true a stored true reads
        // as false; the fallback is flipped too, so nothing stored reads as defaultValue.
        return profile.getBoolean(key = path, default = defaultValue xor invert, store = store.gigyaStore) xor invert
    }

    override fun setProfileValue(profile: Profile,
                                 store: ProfileFieldStore,
                                 path: String,
                                 value: Boolean) {
        // Stores value xor invert. With invert=true, a true value stores false, which
        // getProfileValue flips back to true.
        profile.setCustomField(name = path, value = value xor invert, kind = store.gigyaStore)
    }

    /**
     * The order must match createFromParcel. The StorageInfo is embedded through its own
     * writeToParcel, and value is preceded by 0 for null or 1 for present, so a null value is kept
     * rather than replaced by defaultValue.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(extraTitle)
        parcel.writeSerializable(screens)
        parcel.writeInt(if (mandatory) 1 else 0)
        parcel.writeString(errorMessage)
        storage.writeToParcel(parcel, flags)
        parcel.writeInt(if (defaultValue) 1 else 0)
        parcel.writeInt(if (invert) 1 else 0)
        val value = this.value
        parcel.writeInt(if (value == null) 0 else 1)

        if (value != null) {
            parcel.writeInt(if (value) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckboxProfileField> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): CheckboxProfileField {
                // Reads in write order. The last argument reads the presence int first and only
                // then the boolean, and passes null explicitly, so the defaultValue default does
                // not apply to a value that was null.
                return CheckboxProfileField(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readSerializable() as EnumSet<FormFlow>,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    StorageInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CheckboxProfileField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
