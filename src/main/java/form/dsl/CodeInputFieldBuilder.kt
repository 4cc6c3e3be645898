package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.CodeInputField

/**
 * Only initialValue is required; length defaults to 6 and masked defaults to false.
 * initialValue holds the pattern of the characters the input filters out (the field's
 * forbiddenChars), masked the field's QR-code option, and placeholder labels a field with no title.
 */
class CodeInputFieldBuilder : FieldBuilder() {
    var placeholder: String? = null
    var initialValue: String? = null
    var length: Int = 6
    var masked: Boolean = false

    /**
     * initialValue has no default, so a block that omits it throws here.
     */
    override fun build(): FormItem = CodeInputField(
        codeSize = length,
        forbiddenChars = initialValue ?: throw FormDslErrorException(
            CodeInputFieldBuilder::class.java.simpleName,
            "A required parameter of the builder has not been set"
        ),
        withQRCode = masked,
        title = title.ifEmpty { placeholder.orEmpty() },
        errorMessage = null,
        mandatory = required
    )
}
