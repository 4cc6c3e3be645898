package app.profile

import com.sollevia.gigya.model.Profile
import java.util.Calendar

/**
 * Reads the birth date that a profile stores as day, month (January is 1) and year; a cleared
 * date is stored as zeros.
 */
object ProfileBirthdate {
    /**
     * Null while the day, the month or the year is unset.
     */
    fun calendarOf(profile: Profile): Calendar? {
        val year = profile.birthYear
        val month = profile.birthMonth
        val day = profile.birthDay
        if (year <= 0 || month <= 0 || day <= 0) return null
        return Calendar.getInstance().apply {
            clear()
            set(year, month - 1, day)
        }
    }
}
