/*
 * Supplies the strings shown by the change-email screens; only the verification message takes an
 * argument, the email address it is built for.
 */
package app.consent2

/**
 * Texts of the change-email screens.
 */
interface ChangeEmailResourceProvider {
    val title: String

    fun verificationMessage(email: String): String

    fun emailHint(): String

    fun sendCodeAction(): String

    fun noEmailErrorMessage(): String

    fun cancelButtonTitle(): String

    fun changeEmailAction(): String

    fun updateSuccessMessage(): String

    fun sendCodeAgainAction(): String
}
