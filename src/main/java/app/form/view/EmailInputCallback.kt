/*
 * Forwards an email field's changes to the form's change callback and shows or clears validation
 * errors on the given input layout as they are reported. A null message passed to onError also
 * clears the error.
 */
package app.form.view

import app.form.field.FieldDelegator
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.google.android.material.textfield.TextInputLayout

internal class EmailInputCallback(
    private val onChanged: (FormItem) -> Unit,
    private val inputLayout: TextInputLayout
) : FieldDelegator<EmailInputField> {

    override fun onValueChanged(field: EmailInputField) {
        onChanged(field)
    }

    override fun onValid() {
        inputLayout.error = null
    }

    override fun onError(message: String?) {
        inputLayout.error = message
    }
}
