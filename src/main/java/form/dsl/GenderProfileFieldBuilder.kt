/*
 * Builds a GenderProfileField with no initial value. A missing storageInfo throws
 * FormDslErrorException, while an empty title is accepted.
 */
package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.profile.GenderProfileField

class GenderProfileFieldBuilder internal constructor() : ProfileFieldBuilder() {
    override fun build(): FormItem = GenderProfileField(
        title = title,
        mandatory = required,
        errorMessage = null,
        storage = storageInfo
            ?: throw FormDslErrorException(
                GenderProfileFieldBuilder::class.java.simpleName,
                "A required parameter of the builder has not been set"
            ),
        value = null
    )
}
