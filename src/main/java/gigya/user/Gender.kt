/*
 * Enum of genders keyed by one-letter codes, with a lookup that falls back to UNKNOWN.
 */
package gigya.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Gender(val value: String) {

    FEMALE("f"),
    MALE("m"),
    UNKNOWN("u");

    companion object {
        fun fromCode(code: String?): Gender {
            for (value in Gender.values()) {
                if (value.value == code) {
                    return value
                }
            }
            // Reached for null or any code that matches no constant; matching is case-sensitive.
            return UNKNOWN
        }
    }
}
