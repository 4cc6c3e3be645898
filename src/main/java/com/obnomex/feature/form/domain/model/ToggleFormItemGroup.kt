/*
 * Groups toggle form items under one toggle header item as a FormItemGroup; it can be parceled,
 * and it is read from JSON through its Moshi adapter.
 */
package com.obnomex.feature.form.domain.model

import com.obnomex.feature.form.domain.model.item.FormItemGroup
import com.obnomex.feature.form.domain.model.item.field.ToggleFormItem

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
internal data class ToggleFormItemGroup(
    override val headerItem: ToggleFormItem,
    override val items: List<ToggleFormItem>
) : FormItemGroup<ToggleFormItem> {

    fun getHeader(): FormItem = headerItem
}
