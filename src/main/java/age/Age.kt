package age

import fr.m6.m6replay.user.User
import java.util.Calendar

/**
 * The user's age in whole years on [now], or null when the user's birth date is not complete.
 * The birth month counts from 1. For example, born 15 June 2000 gives 23 on 14 June 2024.
 */
fun getAge(user: User, now: Calendar): Long? {
    val birthYear = user.birthYear ?: return null
    val birthMonth = user.birthMonth ?: return null
    val birthDay = user.birthDay ?: return null
    var age = now.get(Calendar.YEAR) - birthYear
    val month = now.get(Calendar.MONTH) + 1
    if (month < birthMonth || (month == birthMonth && now.get(Calendar.DAY_OF_MONTH) < birthDay)) {
        // The birthday of this year is not reached yet
        age -= 1
    }
    return age.toLong()
}
