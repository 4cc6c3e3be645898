/*
 * Callbacks a field presenter uses to report value changes and validation outcomes.
 */
package app.form.field

import com.obnomex.feature.form.domain.model.item.field.Field

interface FieldDelegator<T : Field> {
    fun onValid()
    fun onValueChanged(field: T)
    fun onError(message: String?)
}
