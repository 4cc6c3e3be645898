/*
 * Builds a display name from the first and last names, falling back to the email when both are
 * empty and the flag allows it.
 */
@file:JvmName("UserExt")

package fr.m6.m6replay.user

@JvmOverloads
fun User.getFullUserName(useEmailIfEmptyFullName: Boolean = true): String {
    return StringBuilder().apply {
        append(this@getFullUserName.firstName.orEmpty())
        // The space is added whenever a first name exists, so "Ann" with no last name gives "Ann
        // ".
        if (this.isNotEmpty()) {
            append(" ")
        }
        append(this@getFullUserName.lastName.orEmpty())
        if (this.isEmpty() && useEmailIfEmptyFullName) {
            append(this@getFullUserName.email.orEmpty())
        }
    }.toString()
}
