package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.profile.CheckboxProfileField

/**
 * Requires a non-empty title and storageInfo; value starts from checked.
 */
class CheckboxProfileFieldBuilder internal constructor() : ProfileFieldBuilder() {
    /**
     * The box's starting state (the field's defaultValue, which its value starts from).
     */
    var checked: Boolean = false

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
            mandatory = required,
            errorMessage = null,
            storage = storageInfo
                ?: throw FormDslErrorException(
                    CheckboxProfileFieldBuilder::class.java.simpleName,
                    "A required parameter of the builder has not been set"
                ),
            defaultValue = checked
        )
    }
}
