/*
 * Ties a text-input field's validation results to a TextInputLayout. Value changes go to the form
 * listener unchanged, a valid result clears the layout's error, and an error result shows the
 * given message.
 */
package app.form.view

import app.form.field.FieldDelegator
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.profile.TextInputProfileField
import com.google.android.material.textfield.TextInputLayout

class TextInputErrorHandler(val onFormItemChanged: (model: FormItem) -> Unit, val layout: TextInputLayout) :
    FieldDelegator<TextInputProfileField> {
    override fun onValueChanged(field: TextInputProfileField) {
        onFormItemChanged(field)
    }

    override fun onValid() {
        layout.error = null
    }

    /**
     * A null message clears the error in TextInputLayout, the same as onValid.
     */
    override fun onError(error: String?) {
        layout.error = error
    }
}
