package com.obnomex.feature.form.domain.model.item

import com.obnomex.feature.form.domain.model.FormItem

/**
 * A form item made of one header item followed by a list of child items of type T.
 */
interface FormItemGroup<T : FormItem> : FormItem {
    val headerItem: FormItem
    val items: List<T>
}
