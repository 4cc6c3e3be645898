package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import fr.m6.m6replay.feature.fields.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.profile.TextInputProfileField

/**
 * Requires storageInfo; value is always built as null.
 */
class TextInputProfileFieldBuilder internal constructor() : ProfileFieldBuilder() {
    /**
     * -1 is passed through unchanged when the block sets no maxLength.
     */
    var maxLength: Int = -1
    var placeholder: String? = null

    override fun build(): FormItem = TextInputProfileField(
        title = title,
        required = required,
        jsonName = name,
        storageInfo = storageInfo
            ?: throw FormDslErrorException(
                TextInputProfileFieldBuilder::class.java.simpleName,
                "A required parameter of the builder has not been set"
            ),
        value = null,
        maxLength = maxLength,
        placeholder = placeholder
    )
}
