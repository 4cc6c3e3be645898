/*
 * Base for profile fields whose value is a SelectorItem chosen from items and shown under a label.
 * The key type must be Serializable.
 */
package com.obnomex.feature.form.domain.model.item.field.profile

import com.obnomex.feature.form.domain.model.item.field.ValueField
import java.io.Serializable

abstract class SelectorField<T : Serializable> : ValueField<SelectorItem<T>>() {

    abstract val items: List<SelectorItem<T>>

    abstract val label: String
}
