/*
 * Checks a password against the field's own rule and tells the delegator whether it is valid. When
 * the field has no message, the error falls back to the shared default string.
 */
package app.form.field

import android.content.Context
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField

class PasswordPresenter(
    val context: Context,
    val field: PasswordInputField,
    val delegator: FieldDelegator<PasswordInputField>,
    val onEditorActionListener: () -> Unit
) {
    fun validate(password: String) {
        if (field.validate(password)) {
            delegator.onValid()
        } else {
            val error = field.errorMessage ?: context.getString(R.string.form_field_defaultError)
            delegator.onError(error)
        }
    }
}
