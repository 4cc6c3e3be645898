/*
 * Base for form fields that hold a typed value; isValid runs validate on the current value each
 * time it is read.
 */
package com.obnomex.feature.form.domain.model.item.field

abstract class ValueField<T> : Field() {
    abstract val isMandatory: Boolean
    abstract val valueType: Class<T>
    abstract val errorMessage: String?
    abstract var value: T
    val isValid: Boolean
        get() = validate(value)

    abstract fun validate(value: T): Boolean
}
