/*
 * Configures an email input field by setting its placeholder to the email string given to the
 * constructor.
 */
package fr.m6.m6replay.feature.linkaccount.presentation

import form.dsl.EmailInputFieldBuilder
import kotlin.jvm.internal.Lambda

internal class EmailInputBuilder(
        private val email: String
) : Lambda<Unit>(1), Function1<EmailInputFieldBuilder, Unit> {
    override fun invoke(input: EmailInputFieldBuilder) {
        input.apply {
            placeholder = email
        }
    }
}
