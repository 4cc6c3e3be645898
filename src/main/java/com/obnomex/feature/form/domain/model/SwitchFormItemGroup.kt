/*
 * Parcelable, Moshi-serializable group of switch form items: one header switch followed by its
 * child switches, with an optional layout size.
 */
package com.obnomex.feature.form.domain.model

import android.view.ViewGroup
import com.obnomex.feature.form.domain.model.item.FormItemGroup
import com.obnomex.feature.form.domain.model.item.field.SwitchFormItem
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The WRAP_CONTENT width and height defaults are what SwitchFormItemGroupJsonAdapter falls back on
 * when the JSON omits those keys.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class SwitchFormItemGroup(
    override val headerItem: SwitchFormItem,
    override val items: List<SwitchFormItem>,
    val formItemGroupWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    val formItemGroupHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
) : FormItemGroup<SwitchFormItem>
