package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import fr.m6.m6replay.feature.fields.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.profile.CheckboxProfileField

/**
 * Requires a non-empty title and storageInfo; value is always built as null.
 */
class CheckboxProfileFieldBuilder internal constructor() : ProfileFieldBuilder() {
    var checked: Boolean = false
    var enabled: Boolean = false

    override fun build(): FormItem {

        if (title.isEmpty()) {
            throw FormDslErrorException(
                CheckboxProfileFieldBuilder::class.java.simpleName,
                "A title is required to build this FormItem"
            )
        }

        // storageInfo is checked only after the title check passes, while the constructor
        // arguments are evaluated.
        return CheckboxProfileField(
            title = title,
            required = required,
            jsonName = name,
            storageInfo = storageInfo
                ?: throw FormDslErrorException(
                    CheckboxProfileFieldBuilder::class.java.simpleName,
                    "A required parameter of the builder has not been set"
                ),
            value = null,
            checked = checked,
            enabled = enabled,
            initialValue = checked
        )
    }
}
