package analytics2

import gigya.user.Gender
import gigya.user.GigyaUserInfo

class ProfileParamsBuilder {

    fun buildQueryParams(params: Map<String, String?>, userInfo: GigyaUserInfo?): Map<String, String> {
        // The profile's age (years from the birth date to now); null when there is no profile or
        // no birth date (age 0).
        val userAge = userInfo
            ?.getProfile()
            ?.age
            ?.takeIf { it > 0 }
            ?.toString()

        val userGender = userInfo
            ?.getProfile()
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
