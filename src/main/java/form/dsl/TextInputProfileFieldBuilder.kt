package form.dsl

import android.text.InputType
import com.obnomex.feature.form.data.FormDslErrorException
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.profile.TextInputProfileField

/**
 * Requires storageInfo; value is always built as null. inputType is a plain text input unless
 * the block sets another android.text.InputType, and regex (null: any non-blank text) is the
 * pattern a filled value must match.
 */
class TextInputProfileFieldBuilder internal constructor() : ProfileFieldBuilder() {
    var inputType: Int = InputType.TYPE_CLASS_TEXT
    var regex: String? = null

    override fun build(): FormItem = TextInputProfileField(
        title = title,
        mandatory = required,
        errorMessage = null,
        storage = storageInfo
            ?: throw FormDslErrorException(
                TextInputProfileFieldBuilder::class.java.simpleName,
                "A required parameter of the builder has not been set"
            ),
        value = null,
        inputType = inputType,
        regex = regex
    )
}
