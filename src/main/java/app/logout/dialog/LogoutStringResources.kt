/*
 * Supplies fixed labels, a title and an error message, plus label and message texts built for a
 * given email.
 */
package app.logout.dialog

interface LogoutStringResources {
    val confirmLabel: String
    val cancelLabel: String
    val title: String
    val errorMessage: String
    fun getLabelFor(email: String): String

    fun getMessageFor(email: String): String

}
