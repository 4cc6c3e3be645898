package com.obnomex.feature.form.domain.model.item.field

import com.obnomex.feature.form.domain.model.FormItem

interface SwitchFormItem : FormItem {
    override val title: String
    fun isChecked(): Boolean
    /**
     * value is nullable and settable, unlike isChecked() and description.
     */
    var value: Boolean?
    val description: String?
}
