/*
 * Extension functions on M6Profile that write optional fields into mProfile, switch profile
 * parameters on in mData, and pick a display first name. Enabling a parameter stores "true" under
 * its path and stamps the current UTC time under its update path. It stamps its create path only
 * when the path held no string value yet. Every timestamp comes from TimeProvider and is formatted
 * by the single shared dateFormat.
 */
@file:JvmName("M6ProfileExtension")

package fr.m6.m6replay.model.account

import fr.m6.m6replay.helper.ProfileParameter
import fr.m6.m6replay.helper.optionalfield.OptionalTextField
import fr.m6.m6replay.provider.TimeProvider
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

private val dateFormat =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

fun <T> M6Profile.addOptionalField(field: OptionalTextField, value: T?) {
    // Only Int and String values are stored; null or any other type leaves mProfile unchanged.
    when (value) {
        is Int -> mProfile[field.profileKey] = value
        is String -> mProfile[field.profileKey] = value
    }
}

/**
 * Enable all the given profile parameters.
 */
fun M6Profile.enableAllProfileParameters(profileParameter: List<ProfileParameter>) {
    for (parameter in profileParameter) {
        setProfileParameterValue(parameter, true)
    }
}

/**
 * With no first name, returns the email when emailFallback is true and an empty string otherwise.
 */
fun M6Profile.getUserFirstName(emailFallback: Boolean = true): String =
    firstName ?: if (emailFallback) email else ""

private fun M6Profile.setProfileParameterValue(
    profileParameter: ProfileParameter,
    value: Boolean
) {
    profileParameter.path?.let { path ->
        profileParameter.updatePath?.run { ifEmpty { null } }?.let { updatePath ->
            val currentDate = dateFormat.format(TimeProvider.currentDate())
            mData[updatePath] = currentDate
        }
        // This check runs before the value is written below, so the create timestamp is set only
        // on the first enable of an unset path.
        if (getStringDataValue(path) == null) {
            profileParameter.createPath?.run { ifEmpty { null } }?.let { createPath ->
                val currentDate = dateFormat.format(TimeProvider.currentDate())
                mData[createPath] = currentDate
            }
        }
        mData[path] = value.toString()
    }
}
