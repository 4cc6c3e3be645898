package ad

import com.obnomex.feature.form.domain.model.item.field.ValueField
import fields.getAllValueFields
import form.Form

/**
 * The value fields of the form's steps, without the form's additional value fields (which
 * getAllValueFields appends last).
 */
val Form.fields: List<ValueField<*>>
    get() = getAllValueFields().dropLast(additionalValueFields.size)
