/*
 * Supplies the title, message and button strings for reset-password screens.
 */
package resetpassword

interface ResetPasswordTexts {
    val title: String

    val message: String

    val buttonText: String
}
