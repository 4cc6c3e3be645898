package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import fr.m6.m6replay.feature.fields.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.profile.SwitchProfileField

/**
 * Requires storageInfo; value, enabled and checked are optional.
 */
class SwitchProfileFieldBuilder internal constructor() : ProfileFieldBuilder() {
    var value: String? = null
    var enabled: Boolean = false
    var checked: Boolean = false

    /**
     * initialValue copies checked, so both start out equal.
     */
    override fun build(): FormItem = SwitchProfileField(
        title = title,
        required = required,
        jsonName = name,
        storageInfo = storageInfo
            ?: throw FormDslErrorException(
                SwitchProfileFieldBuilder::class.java.simpleName,
                "A required parameter of the builder has not been set"
            ),
        value = value,
        checked = checked,
        enabled = enabled,
        initialValue = checked
    )
}
