/*
 * Builds a NotificationSwitchField from the title and an optional description with no checks, so
 * an empty title is accepted.
 */
package form.dsl

import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.NotificationSwitchField

class NotificationSwitchFieldBuilder : TitledFieldBuilder() {
    var description: String? = null

    override fun build(): FormItem {
        return NotificationSwitchField(title, description)
    }
}
