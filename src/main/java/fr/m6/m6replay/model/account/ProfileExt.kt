/*
 * Extension functions that read and write a Profile's fields: the birth date kept as separate day,
 * month and year integers, optional text fields, consent parameters, terms and registration
 * source. Optional fields go to the PROFILE store, while consent parameters, terms and
 * registration source go to the DATA store. When a consent parameter is written, its update and
 * creation timestamps are also written, formatted as UTC text by the shared formatter declared
 * here.
 */
@file:JvmName("ProfileExt")

package fr.m6.m6replay.model.account

import fr.m6.m6replay.provider.TimeProvider
import com.sollevia.gigya.model.Profile
import com.obnomex.component.account.domain.profile.ProfileGender
import com.obnomex.component.account.domain.profile.ProfileStore
import com.sollevia.gigya.model.ReadOnlyProfile
import fr.m6.m6replay.helper.ProfileParameter
import fr.m6.m6replay.helper.optionalfield.OptionalTextField
import fr.m6.m6replay.media.toCalendar
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Writes instants in UTC with milliseconds and a literal 'Z', so the text matches across devices
 * whatever their local zone.
 */
val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

fun <T> Profile.addOptionalField(field: OptionalTextField, value: T) {
    val path = field.profileKey
    val profileStore = ProfileStore.PROFILE
    // Only Int and String values are written; a value of any other type, null included, leaves the
    // profile unchanged.
    if (value is Int) {
        setValue(path, value, profileStore)
    } else if (value is String) {
        setValue(path, value, profileStore)
    }
}

fun Profile.enableAllProfileParameters(currentProfile: ReadOnlyProfile, profileParameter: List<ProfileParameter>) {
    profileParameter.forEach { setProfileParameterValue(currentProfile, it, true) }
}

/**
 * Returns an empty string when the birth date fields do not form a calendar.
 */
fun Profile.formatBirthDate(dateFormat: DateFormat) = getBirthDate()?.let { dateFormat.format(it.time) } ?: ""

fun Profile.getBirthDate() = birthYear.toCalendar(birthMonth, birthDay)

val Profile.hasGivenInterests: Boolean
    get() = getBooleanValue("hasGivenInterests", false, ProfileStore.DATA)

/**
 * True only when the email is non-empty, the gender is known and getBirthDate gives a calendar.
 */
fun Profile.isComplete(): Boolean = email.isNotEmpty() && gender != ProfileGender.UNKNOWN && getBirthDate() != null

fun Profile.setBirthDate(calendar: Calendar?) {
    birthDay = calendar?.get(Calendar.DAY_OF_MONTH) ?: 0
    // Calendar.MONTH counts from zero, so March (2) is stored as 3; a null calendar sets all three
    // fields to 0.
    birthMonth = calendar?.get(Calendar.MONTH)?.let { it + 1 } ?: 0
    birthYear = calendar?.get(Calendar.YEAR) ?: 0
}

fun Profile.setProfileParameterValue(currentProfile: ReadOnlyProfile, parameter: ProfileParameter, enabled: Boolean) {
    val profileStore = ProfileStore.DATA
    // Nothing is written when the parameter has no path, not even timestamps.
    parameter.path?.let { path ->
        parameter.updatePath?.takeIf(String::isNotEmpty)?.let {
            // The update timestamp is rewritten on every call, whether the flag is turned on or
            // off.
            setValue(it, dateFormat.format(TimeProvider.currentDate()), profileStore)
        }
        parameter.createPath?.takeIf(String::isNotEmpty)?.let { path ->
            if (!currentProfile.doesPathExist(path, profileStore)) {
                setValue(path, dateFormat.format(TimeProvider.currentDate()), profileStore)
            }
        }
        setValue(path, enabled, profileStore)
    }
}

fun Profile.setRegistrationSource(source: String) = setValue("registration_source", source, ProfileStore.DATA)

fun Profile.setTerms(accept: Boolean) = setValue("terms", accept, ProfileStore.DATA)
