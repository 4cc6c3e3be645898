package fr.m6.m6replay.feature.changeemail

import form.dsl.CodeInputFieldBuilder

object CodeInputFilterConfig : (CodeInputFieldBuilder) -> Unit {
    override fun invoke(input: CodeInputFieldBuilder) {
        input.initialValue = CODE_INPUT_FILTER
        // The code field must be filled; the form does not accept it empty.
        input.required = true
    }

    // Matches every character that is not a digit
    private const val CODE_INPUT_FILTER = "[^0-9]"
}
