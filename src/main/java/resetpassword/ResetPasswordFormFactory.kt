/*
 * Contract for building the reset-password Form, seeded with an email address.
 */
package resetpassword

import form.Form

interface ResetPasswordFormFactory {

    fun createForm(email: String): Form
}
