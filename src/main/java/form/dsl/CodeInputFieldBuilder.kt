package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import fr.m6.m6replay.feature.fields.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.CodeInputField

/**
 * Only initialValue is required; length defaults to 6 and masked defaults to false.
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
        length = length,
        initialValue = initialValue ?: throw FormDslErrorException(
            CodeInputFieldBuilder::class.java.simpleName,
            "A required parameter of the builder has not been set"
        ),
        masked = masked,
        title = title,
        placeholder = placeholder,
        name = name,
        required = required
    )
}
