package analytics2

import app.util4.CoreUtils
import birthdate.BirthDateHelper
import gigya.user.Gender
import gigya.user.GigyaUserInfo
import fr.m6.m6replay.helper.ProfileHelper
import java.util.Calendar

class ProfileParamsBuilder {

    fun buildQueryParams(params: Map<String, String>, userInfo: GigyaUserInfo?): Map<String, String> {
        // Age between now and the birth date; null when there is no profile or no birth date.
        val userAge = userInfo
            ?.profile
            ?.let { profile ->
                ProfileHelper.dateFormat
                val currentCalendar = Calendar.getInstance()
                BirthDateHelper.getBirthCalendar(profile)?.let { userCalendar ->
                    CoreUtils.getYearsBetween(currentCalendar, userCalendar)
                }
            }
            ?.toString()

        val userGender = userInfo
            ?.profile
            ?.gender
            ?.let { gender ->
                when (gender) {
                    // Male is sent as 1 and female as 2; any other gender is left out.
                    Gender.MALE -> 1
                    Gender.FEMALE -> 2
                    else -> null
                }
            }
            ?.toString()

        // Null or empty values are dropped, so a missing age or gender adds no key; these two keys
        // replace the same keys in params.
        return (params + ("user_age" to userAge) + ("user_gender" to userGender))
            .filterValues { !it.isNullOrEmpty() }
            .mapValues { it.value as String }
            .toMap()
    }
}
