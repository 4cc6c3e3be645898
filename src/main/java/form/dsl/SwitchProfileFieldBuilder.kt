/*
 * Builds a SwitchProfileField from the title, the required flag, extraTitle and checked; a missing
 * storageInfo throws FormDslErrorException naming this builder.
 */
package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.profile.SwitchProfileField

/**
 * Requires storageInfo; extraTitle and checked are optional.
 */
class SwitchProfileFieldBuilder internal constructor() : ProfileFieldBuilder() {
    /**
     * Passed through unchanged, and null when not set.
     */
    var extraTitle: String? = null
    /**
     * False unless the block sets it, so a switch starts off by default.
     */
    var checked: Boolean = false

    /**
     * The field's value starts from checked (its defaultValue).
     */
    override fun build(): FormItem = SwitchProfileField(
        title = title,
        mandatory = required,
        errorMessage = null,
        storage = storageInfo
            ?: throw FormDslErrorException(
                SwitchProfileFieldBuilder::class.java.simpleName,
                "A required parameter of the builder has not been set"
            ),
        extraTitle = extraTitle,
        defaultValue = checked
    )
}
