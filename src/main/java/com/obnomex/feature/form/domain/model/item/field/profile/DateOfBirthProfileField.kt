/*
 * A date-of-birth profile field holding a Calendar that is read from and written to profile
 * storage and checked by an assigned Validator. Moshi's generated adapter skips the @Transient
 * value. The validator is in neither the JSON nor the Parcel, so after any construction it must be
 * assigned before validate or errorMessage touches it.
 */
package com.obnomex.feature.form.domain.model.item.field.profile

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.form.domain.model.item.field.SelectableValueField
import userprofile.ProfileReader
import userprofile.ProfileWriter
import validation.Validator
import java.util.Calendar
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DateOfBirthProfileField(
    override val title: String,
    val mandatory: Boolean,
    @Transient
    override var value: Calendar? = null
) : ProfileField<Calendar?>(), SelectableValueField, Parcelable {
    override val storage: StorageInfo = StorageInfo(StorageType.PROFILE, "", "", "")

    @Transient
    lateinit var validator: Validator<Calendar>

    override fun readValue(reader: ProfileReader, store: StorageType, path: String): Calendar? {
        // Ignores store and path; the Calendar comes only from readCalendar.
        return (reader as ProfileStorageAccess).readCalendar()
    }

    override fun writeValue(writer: ProfileWriter, store: StorageType, path: String, value: Calendar?) {
        (writer as ProfileStorageAccess).writeCalendar(value)
    }

    override fun validate(value: Calendar?): Boolean {
        // A null date passes only when the field is optional, and any other date goes to the
        // validator.
        return if (value == null) !mandatory else validator.validate(value).isValid
    }

    override val errorMessage: String?
        get() {
            // Null when there is no value or no rule fails; otherwise the message of the first
            // failing rule.
            return value?.let { validator.validate(it).failingRules.firstOrNull()?.message }
        }

    override val isMandatory: Boolean
        get() = mandatory

    @Suppress("UNCHECKED_CAST")
    override val valueType: Class<Calendar?> = Calendar::class.java as Class<Calendar?>

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeInt(if (mandatory) 1 else 0)
            // The Calendar is written through Java serialization and may be null; createFromParcel
            // reads the same three items in the same order.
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
