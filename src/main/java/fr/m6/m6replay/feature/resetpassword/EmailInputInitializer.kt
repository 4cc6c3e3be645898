/*
 * Prefills the email input by putting the given email into its placeholder.
 */
package fr.m6.m6replay.feature.resetpassword

import form.dsl.EmailInputFieldBuilder

class EmailInputInitializer(
    val email: String,
) : (EmailInputFieldBuilder) -> Unit {
    override fun invoke(builder: EmailInputFieldBuilder): Unit = builder.run {
        placeholder = email
    }
}
