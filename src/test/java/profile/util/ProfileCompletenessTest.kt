/*
 * Builds profiles from JSON with Moshi and checks which fields make a profile complete and how the
 * birth date is formatted.
 */
package profile.util

import com.sollevia.gigya.model.ProfileImpl
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** A profile is complete with a mail, a known gender and a whole birth date; the date shows with the screen's format. */
class ProfileCompletenessTest {

    private val adapter = Moshi.Builder().build().adapter(ProfileImpl::class.java)
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US).apply { timeZone = TimeZone.getDefault() }

    /**
     * The given fields go inside "profile", and "data" is left empty.
     */
    private fun profile(fields: String) = adapter.fromJson("""{"profile":{$fields},"data":{}}""")!!

    @Test
    fun aWholeBirthDateAndAKnownGenderMakeTheProfileComplete() {
        val complete = profile(""""email":"ann@example.com","gender":"f","birthDay":9,"birthMonth":3,"birthYear":1990""")
        assertTrue(complete.isProfileComplete)
        // Day 9, month 3, year 1990 gives 09/03/1990, so the month is counted from one.
        assertEquals("09/03/1990", complete.formatBirthdate(dateFormat))

        val noDay = profile(""""email":"ann@example.com","gender":"f","birthMonth":3,"birthYear":1990""")
        assertFalse(noDay.isProfileComplete)
        // Without a day, the date formats to an empty string.
        assertEquals("", noDay.formatBirthdate(dateFormat))
        // Gender is matched case by case, so "F" does not count as known.
        assertFalse(profile(""""email":"ann@example.com","gender":"F","birthDay":9,"birthMonth":3,"birthYear":1990""").isProfileComplete)
        // Without an email, the profile is not complete.
        assertFalse(profile(""""gender":"m","birthDay":9,"birthMonth":3,"birthYear":1990""").isProfileComplete)
    }
}
