package com.obnomex.feature.form.domain.model.item.field.profile

import android.os.Parcel
import android.os.Parcelable
import i9.SelectableValueField
import k9.StorageReader
import com.obnomex.feature.form.domain.model.item.field.profile.StorageType
import k9.StorageWriter
import validation.Validator
import t6.ProfileStorageAccess
import java.util.Calendar
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DateOfBirthProfileField(
    override val title: String,
    val mandatory: Boolean,
    @Transient
    private var value: Calendar? = null
) : ProfileField(), SelectableValueField<Calendar>, Parcelable {
    /**
     * Because this is declared in the class body, it is never read from JSON or a parcel. It is
     * also left out of equals, hashCode and copy.
     */
    override val storage: StorageInfo = StorageInfo(StorageType.PROFILE, "", "", "")

    /**
     * This must be assigned before isValid sees a non-null value or errorMessage is read while a
     * value is set. Otherwise lateinit access throws. It is not parcelled.
     */
    @Transient
    lateinit var validator: Validator<Calendar>

    /**
     * store and path are ignored, and the calendar comes straight from the profile access.
     */
    override fun readValue(reader: StorageReader, store: StorageType, path: String): Calendar? {
        return (reader as ProfileStorageAccess).readCalendar()
    }

    override fun writeValue(writer: StorageWriter, store: StorageType, path: String, value: Any?) {
        (writer as ProfileStorageAccess).writeCalendar(value as Calendar?)
    }

    override fun isValid(value: Any?): Boolean {
        return isValid(value as Calendar?)
    }

    private fun isValid(value: Calendar?): Boolean {
        return if (value == null) !mandatory else validator.validate(value).isValid
    }

    override val errorMessage: String?
        get() {
            // Null when there is no value; otherwise the message of the first violation, if any.
            return value?.let { validator.validate(it).violations.firstOrNull()?.message }
        }

    override fun isMandatory(): Boolean = mandatory

    override fun getValue(): Calendar? = value

    override fun getValueType(): Class<Calendar> = Calendar::class.java

    override fun setValue(value: Any?) {
        this.value = value as Calendar?
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeInt(if (mandatory) 1 else 0)
            writeSerializable(value)
        }
    }
    companion object CREATOR : Parcelable.Creator<DateOfBirthProfileField> {
        override fun createFromParcel(parcel: Parcel): DateOfBirthProfileField {
            return with(parcel) {
                DateOfBirthProfileField(title = readString()!!,
                    mandatory = readInt() != 0,
                    value = readSerializable() as Calendar?)
            }
        }

        override fun newArray(size: Int): Array<DateOfBirthProfileField?> = arrayOfNulls(size)
    }
}
