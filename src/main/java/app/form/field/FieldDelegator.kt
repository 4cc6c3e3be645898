package app.form.field

import fr.m6.m6replay.feature.fields.model.Field

/**
 * Presenters report validation results and value changes for one field through this.
 */
interface FieldDelegator<T : Field> {
    fun onValid()
    fun onValueChanged(field: T)
    fun onError(message: String)
}
