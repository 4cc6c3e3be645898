/*
 * Sets up a code input field builder with a length of five, the given hint as placeholder, and the
 * enabled flag as the masked setting.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement

import form.dsl.CodeInputFieldBuilder

internal class CodeInputFieldInitializer(private val hint: String?, private val enabled: Boolean) :
    Function1<CodeInputFieldBuilder, Unit> {

    override fun invoke(inputCodeBuilder: CodeInputFieldBuilder) {
        with(inputCodeBuilder) {
            // matches any character that is not a letter
            initialValue = "[^A-Za-z]"
            length = 5
            placeholder = hint
            masked = enabled
        }
    }
}
