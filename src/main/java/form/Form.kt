/*
 * Groups a form's ordered steps with extra value fields, empty by default.
 */
package form

import com.obnomex.feature.form.domain.model.item.field.ValueField

data class Form internal constructor(
    val steps: List<FormStep>,
    val additionalValueFields: List<ValueField<*>> = emptyList()
)
