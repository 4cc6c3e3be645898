package com.obnomex.feature.form.domain.model.item.field.profile

import com.obnomex.feature.form.domain.model.item.field.ValueField
import java.io.Serializable

/**
 * The value is one of items. T must be Serializable to match SelectorItem.
 */
interface SelectorField<T : Serializable> : ValueField<SelectorItem<T>> {

    val items: List<SelectorItem<T>>

    val label: String
}
