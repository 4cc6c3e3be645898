/*
 * Writes and reads user profile fields through the profile model's update calls.
 * setProfileParameters marks each given parameter true via setProfileParameter. That call may
 * first stamp update and creation times, formatted by the shared UTC dateFormat, before it sets
 * the parameter's own flag. The remaining helpers format the birthdate, check whether a profile is
 * complete and record that the terms were accepted.
 */
@file:JvmName("ProfileHelper")

package profile.util

import app.data.ServerClock
import app.profile.ProfileBirthdate
import clock.CalendarFactory
import app.ui2.ProfileParameter
import com.sollevia.gigya.model.Profile
import com.sollevia.gigya.model.ReadOnlyProfile
import fr.m6.m6replay.helper.optionalfield.OptionalTextField
import gigya.user.Gender
import gigya.user.ProfileDataKind
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The pattern ends in a literal Z, so the UTC time zone set below is what makes that suffix match
 * the formatted time.
 */
val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

fun <T> setOptionalField(
    profile: Profile,
    field: OptionalTextField,
    value: T,
) {
    // Dispatch is on the runtime type: Int values go to updateLocation and String values to
    // updateName, both under the field's profileKey.
    when (value) {
        is Int -> profile.updateLocation(
            field.profileKey,
            value,
            ProfileDataKind.PROFILE,
        )
        is String -> profile.updateName(
            field.profileKey,
            value,
            ProfileDataKind.PROFILE,
        )
        else -> { /* Other value types are left unchanged */
        }
    }
}

fun setProfileParameters(
    updatedProfile: Profile,
    currentProfile: ReadOnlyProfile,
    profileParameters: List<ProfileParameter>,
) {
    // Every parameter is set to true, and the timestamp rules of setProfileParameter apply to each
    // one in list order.
    profileParameters.forEach { parameter ->
        setProfileParameter(
            updatedProfile = updatedProfile,
            currentProfile = currentProfile,
            profileParameter = parameter,
            value = true,
        )
    }
}

fun setProfileParameter(
    updatedProfile: Profile,
    currentProfile: ReadOnlyProfile,
    profileParameter: ProfileParameter,
    value: Boolean,
) {
    // If the parameter has no path, we do nothing
    profileParameter.path?.let { parameterPath: String ->

        profileParameter.updatePath?.takeIf(String::isNotEmpty)?.let { updatePath: String ->
            updatedProfile.updateName(
                updatePath,
                dateFormat.format(CalendarFactory.currentDate(ServerClock.clock)),
                ProfileDataKind.DATA,
            )
        }

        // The creation stamp is written only when the current profile lacks the key, so it keeps
        // the first time, while the update stamp above is rewritten on every call.
        profileParameter.createPath?.takeIf(String::isNotEmpty)?.let { createPath: String ->
            if (!currentProfile.hasKey(createPath, ProfileDataKind.DATA)) {
                updatedProfile.updateName(
                    createPath,
                    dateFormat.format(CalendarFactory.currentDate(ServerClock.clock)),
                    ProfileDataKind.DATA,
                )
            }
        }

        // The flag is set last, after any timestamps, and only when path is non-null.
        updatedProfile.setCustomField(parameterPath, value, ProfileDataKind.DATA)
    }
}

/**
@return the birthdate formatted with [dateFormat], or an empty string if there is none
 */
fun Profile.formatBirthdate(dateFormat: DateFormat): String =
    ProfileBirthdate.calendarOf(this)?.let { dateFormat.format(it.time) }.orEmpty()

/**
 * True only when the email is non-empty, the gender is not UNKNOWN and ProfileBirthdate can read a
 * birthdate.
 */
val Profile.isProfileComplete: Boolean get() =
    this.email.isNotEmpty() &&
        this.gender != Gender.UNKNOWN &&
        ProfileBirthdate.calendarOf(this) != null

fun Profile.setTermsAccepted() {
    // Stored as DATA under the key "terms" with the value true.
    this.setCustomField("terms", true, ProfileDataKind.DATA)
}
