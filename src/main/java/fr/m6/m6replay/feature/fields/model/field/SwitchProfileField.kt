/*
 * Defines a boolean switch field that reads and writes its value through a Profile at a given path
 * and checks the mandatory rule. It also travels between Android components as a Parcelable.
 * writeToParcel and CREATOR must walk the same sequence of primitives, and the two private Parcel
 * helpers encode the nullable value.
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
 * When value is omitted from a constructor call it starts as defaultValue; the JSON adapter relies
 * on this through the default-argument constructor.
 */
@JsonClass(generateAdapter = true)
class SwitchProfileField(
        override val title: String,
        val extraTitle: String?,
        override val screens: EnumSet<FormFlow>,
        val mandatory: Boolean,
        override val errorMessage: String?,
        val storage: StorageInfo,
        val defaultValue: Boolean,
        override var value: Boolean? = defaultValue
) : ProfileField<Boolean>() {

    override val storageInfo: StorageInfo
        get() = storage

    override val valueClass: Class<Boolean> = Boolean::class.java

    override val isMandatory: Boolean
        get() = mandatory

    /**
     * Reads the boolean at path from the profile, handing over defaultValue and the store's
     * gigyaStore.
     */
    override fun getProfileValue(profile: Profile, store: ProfileFieldStore, path: String): Boolean = profile.getBoolean(path, defaultValue, store.gigyaStore)

    override fun setProfileValue(profile: Profile, store: ProfileFieldStore, path: String, value: Boolean) {
        profile.setCustomField(path, value, store.gigyaStore)
    }

    // A mandatory switch is only valid when on; without a value, the default value counts
    override fun isValid(value: Boolean?) = !mandatory || value ?: defaultValue

    override fun describeContents(): Int = 0

    /**
     * The write order is the read order in createFromParcel; inserting or reordering a field here
     * without changing it there shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(extraTitle)
        out.writeSerializable(screens)
        out.writeInt(if (mandatory) 1 else 0)
        out.writeString(errorMessage)
        storage.writeToParcel(out, flags)
        out.writeInt(if (defaultValue) 1 else 0)
        out.writeBooleanOptional(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SwitchProfileField> = object : Parcelable.Creator<SwitchProfileField> {
            // Arguments are read in constructor order, which is the write order; each boolean
            // comes back true for any non-zero int.
            override fun createFromParcel(parcel: Parcel): SwitchProfileField = SwitchProfileField(parcel.readString(), parcel.readString(), parcel.readSerializable() as EnumSet<FormFlow>, parcel.readInt() != 0, parcel.readString(), StorageInfo.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readBooleanOptional())

            override fun newArray(size: Int): Array<SwitchProfileField?> = arrayOfNulls(size)
        }
    }
}

/**
 * A leading 0 means null; otherwise a second int holds the value.
 */
private fun Parcel.readBooleanOptional(): Boolean? = if (readInt() == 0) null else readInt() != 0

/**
 * Example: null writes [0], true writes [1, 1] and false writes [1, 0].
 */
private fun Parcel.writeBooleanOptional(value: Boolean?) {
    value.let { nonNullValue ->
        if (nonNullValue === null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(if (nonNullValue) 1 else 0)
        }
    }
}
