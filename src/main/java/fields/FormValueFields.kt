package fields

import com.obnomex.feature.form.domain.model.item.FormItemGroup
import com.obnomex.feature.form.domain.model.item.field.ValueField
import form.Form

/**
 * Every value field of the form: the items of each step (a group gives its children, then its
 * header if any), then the form's additional value fields.
 */
fun Form.getAllValueFields(): List<ValueField<*>> =
    steps.flatMap { it.items }.flatMap { item ->
        when (item) {
            is FormItemGroup<*> -> item.headerItem?.let { item.items + it } ?: item.items
            else -> listOf(item)
        }
    }.filterIsInstance<ValueField<*>>() + additionalValueFields
