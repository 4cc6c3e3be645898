package birthdate

import com.sollevia.gigya.model.Profile
import java.util.Calendar

/**
 * Writes a birth date into a profile as day, month (January is 1) and year; a null date clears
 * them to 0 (the form app.profile.ProfileBirthdate reads).
 */
object BirthdateSetter {
    @JvmStatic
    fun setBirthdate(profile: Profile, calendar: Calendar?) {
        profile.birthDay = calendar?.get(Calendar.DAY_OF_MONTH) ?: 0
        profile.birthMonth = calendar?.get(Calendar.MONTH)?.plus(1) ?: 0
        profile.birthYear = calendar?.get(Calendar.YEAR) ?: 0
    }
}
