/*
 * Describes a date-of-birth profile field that checks a chosen Calendar against today and an
 * optional maxAge. It copies the date to and from the day, month and year fields of a Profile, and
 * can be written to and rebuilt from an Android Parcel.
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

import java.util.Calendar
import java.util.EnumSet

import app.profile.ProfileBirthdate

import fr.m6.m6replay.provider.TimeProvider

@JsonClass(generateAdapter = true)
class DateOfBirthProfileField(
    override val title: String,
    val extraTitle: String?,
    override val screens: EnumSet<FormFlow>,
    val mandatory: Boolean,
    override val errorMessage: String?,
    @Transient override var value: Calendar? = null,
    val maxAge: Int?) : ProfileField<Calendar?>() {

    @Suppress("UNCHECKED_CAST")
    override val valueClass = Calendar::class.java as Class<Calendar?>

    override val isMandatory: Boolean
        get() = mandatory

    /**
     * Not a constructor parameter, so every instance names the PROFILE store.
     */
    override val storageInfo: StorageInfo = StorageInfo(ProfileFieldStore.PROFILE, "", "", "")

    /**
     * A null date passes only when the field is optional, and a date after the cutoff midnight
     * fails. With maxAge set, the date must also fall strictly before the moment maxAge years ago.
     */
    fun isValidDate(calendar: Calendar?): Boolean {
        if (calendar == null) {
            return !mandatory
        }

        // The cutoff is midnight of the current local day, or of the previous day before 6 a.m.;
        // at 03:00 on the 10th it is the 9th at 00:00, so a date on the 10th is rejected.
        val nowHour = TimeProvider.localCalendarNow().apply {
            // If it's before 06am, set the date to yesterday
            if (get(Calendar.HOUR_OF_DAY) < 6) {
                add(Calendar.DAY_OF_YEAR, -1)
            }
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Uses Calendar.getInstance with the current time of day, so with maxAge 18 on the 10th at
        // 14:00 the limit is the 10th at 14:00 eighteen years earlier.
        val ageCalendar = maxAge?.let {
            Calendar.getInstance().apply { add(Calendar.YEAR, -maxAge) }
        }

        if (calendar.after(nowHour)) {
            // Can't set a date in the future
            return false
        }

        // A null ageCalendar makes the expression null, which is not false, so the date passes;
        // otherwise the result of before decides.
        return ageCalendar?.let { calendar.before(it) } != false
    }

    override fun isValid(value: Calendar?): Boolean {
        return isValidDate(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(extraTitle)
        // screens and value go through Java serialization; createFromParcel reads them back with
        // casts in the same order.
        dest.writeSerializable(screens)
        dest.writeInt(if (mandatory) 1 else 0)
        dest.writeString(errorMessage)
        dest.writeSerializable(value)
        // maxAge is written as a presence flag followed by the number only when present.
        maxAge.let {
            dest.writeInt(if (it == null) 0 else 1)
            if (it != null) {
                dest.writeInt(it)
            }
        }
    }

    /**
     * store and path are ignored; the birth date is always read from the profile through
     * ProfileBirthdate.
     */
    override fun getProfileValue(profile: Profile, store: ProfileFieldStore, path: String): Calendar? =
        ProfileBirthdate.calendarOf(profile)

    override fun setProfileValue(profile: Profile, store: ProfileFieldStore, path: String, value: Calendar?) {
        // A null date clears day, month and year to 0, as Profile.setBirthDate does.
        profile.birthDay = value?.get(Calendar.DAY_OF_MONTH) ?: 0
        // Calendar.MONTH counts from 0, so March gives 2 and is stored as 3.
        profile.birthMonth = value?.get(Calendar.MONTH)?.plus(1) ?: 0
        profile.birthYear = value?.get(Calendar.YEAR) ?: 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DateOfBirthProfileField> {
            // Reads values in the exact order writeToParcel wrote them; a null title throws at the
            // !! operator.
            override fun createFromParcel(source: Parcel): DateOfBirthProfileField {
                return DateOfBirthProfileField(
                    title = source.readString()!!,
                    extraTitle = source.readString(),
                    screens = source.readSerializable() as EnumSet<FormFlow>,
                    mandatory = source.readInt() != 0,
                    errorMessage = source.readString(),
                    value = source.readSerializable() as Calendar?,
                    maxAge = if (source.readInt() == 0) null else source.readInt())
            }

            override fun newArray(size: Int): Array<DateOfBirthProfileField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
