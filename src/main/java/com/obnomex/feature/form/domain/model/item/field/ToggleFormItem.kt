/*
 * Form items shown as toggles; sealed, so implementations must share this module and package.
 */
package com.obnomex.feature.form.domain.model.item.field

import com.obnomex.feature.form.domain.model.FormItem

sealed interface ToggleFormItem : FormItem {
    override val title: String
    val subtitle: String
    val value: Boolean?
    val isChecked: Boolean
    fun setValue(value: Boolean?)
}
