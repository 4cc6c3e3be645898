package com.obnomex.feature.form.domain.model.item

import com.obnomex.feature.form.domain.model.FormItem

/**
 * A form item made of an optional header item followed by a list of child items of type T.
 */
interface FormItemGroup<T : FormItem> : FormItem {
    val headerItem: FormItem?
    val items: List<T>

    /**
     * A group takes the title of its header item; a group without one has an empty title.
     */
    override val title: String
        get() = headerItem?.title ?: ""
}
