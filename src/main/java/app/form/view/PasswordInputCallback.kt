/*
 * Forwards a password field's changes to the form's change callback and shows or clears validation
 * errors on the given input layout as they are reported. A null message passed to onError also
 * clears the error.
 */
package app.form.view

import app.form.field.FieldDelegator
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField
import com.google.android.material.textfield.TextInputLayout

internal class PasswordInputCallback(
    private val onChanged: (FormItem) -> Unit,
    private val inputLayout: TextInputLayout
) : FieldDelegator<PasswordInputField> {

    override fun onValueChanged(field: PasswordInputField) {
        onChanged(field)
    }

    override fun onValid() {
        inputLayout.error = null
    }

    override fun onError(message: String?) {
        inputLayout.error = message
    }
}
