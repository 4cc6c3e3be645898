/*
 * Gigya user profile holding a profile map and a data map. It adds age, a formatted birth date, a
 * completeness check and flags stored in the data map. It is Parcelable: the two maps are written
 * as JSON strings and read back, in the same order, through the shared Moshi adapter.
 */
package fr.m6.m6replay.model.account

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sollevia.gigya.model.Profile
import com.sollevia.gigya.model.ProfileImpl
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.provider.TimeProvider
import java.text.DateFormat
import java.util.Calendar

class M6Profile : ProfileImpl, Parcelable {

    constructor(profile: Map<String, Any?>, data: Map<String, Any?>) : super(profile, data)

    constructor() : this(emptyMap(), emptyMap())

    /**
     * Reads the profile JSON first and the data JSON second, matching writeToParcel. A missing
     * string or a JSON null throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        adapter.fromJson(parcel.readString()!!)!!,
        adapter.fromJson(parcel.readString()!!)!!
    )

    /**
     * Takes the registration source from the platform held by the AppManager singleton.
     */
    fun fillRegistrationSource() {
        val appManager = AppManager.getInstance()
        internalSetValue("registration_source", appManager.mPlatform.registrationSource, Profile.Store.DATA)
    }

    /**
     * Subtracts the birth year from the current year, then removes one if this year's birthday is
     * still ahead. For example, a year difference of 24 in the same month, with today's day 10
     * against birth day 15, gives 23. Returns -1 when there is no birth date.
     */
    fun getAge(): Int {
        var result = -1
        val birthDate = birthDate
        if (birthDate != null) {
            val today = TimeProvider.localCalendarToday()
            result = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)
            if (today.get(Calendar.MONTH) > birthDate.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) >= birthDate.get(Calendar.DAY_OF_MONTH))) {
                // Birthday already passed or is today
            } else {
                // Birthday is not passed
                result -= 1
            }
        }
        return result
    }

    /**
     * Returns an empty string, not null, when there is no birth date.
     */
    fun getBirthDate(dateFormat: DateFormat): String {
        val birthDate = birthDate
        var result = ""
        if (birthDate != null) {
            result = dateFormat.format(birthDate.time)
        }
        return result
    }

    val isComplete: Boolean
        get() {
            // All three are needed: a non-empty email, a known gender and a birth date.
            if (email.isEmpty() || gender == Profile.Gender.UNKNOWN || birthDate == null) {
                return false
            }
            return true
        }

    fun setTerms(terms: Boolean) {
        setValue("terms", terms, Profile.Store.DATA)
    }

    /**
     * Reads false when the key is absent from the data map.
     */
    val hasGivenInterests: Boolean
        get() = getBooleanValue("hasGivenInterests", false, Profile.Store.DATA)

    /**
     * The write order must match the order of the reads in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profileJson)
        parcel.writeString(dataJson)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<M6Profile> = object : Parcelable.Creator<M6Profile> {
            override fun createFromParcel(parcel: Parcel): M6Profile {
                return M6Profile(parcel)
            }

            override fun newArray(size: Int): Array<M6Profile?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Decodes into Map<String, Any> with Moshi's default types, so numbers come back as Double
         * after a parcel round trip.
         */
        @JvmField
        val adapter: JsonAdapter<Map<String, Any>> = Moshi.Builder().build()
            .adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    }
}
