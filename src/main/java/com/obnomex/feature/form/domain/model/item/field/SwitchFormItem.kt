package com.obnomex.feature.form.domain.model.item.field

import com.obnomex.feature.form.domain.model.FormItem

interface SwitchFormItem : FormItem {
    override val title: String
    val isChecked2: Boolean
    /**
     * value is nullable and settable, unlike isChecked2 and description.
     */
    var value: Boolean?
    val description: String
}
