/*
 * Ties a date-of-birth field's validation results to a DateInputLayout. Value changes go to the
 * form listener unchanged, a valid result clears the layout's error, and an error result shows the
 * given message.
 */
package app.form.view

import app.form.field.FieldDelegator
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.profile.DateOfBirthProfileField
import com.obnomex.tornado.molecule.dateinput.DateInputLayout

class DateOfBirthErrorHandler(val onFormItemChanged: (model: FormItem) -> Unit, val layout: DateInputLayout) :
    FieldDelegator<DateOfBirthProfileField> {
    override fun onValueChanged(field: DateOfBirthProfileField) {
        onFormItemChanged(field)
    }

    override fun onValid() {
        layout.error = null
    }

    /**
     * The message is passed through as given, so a null error sets the same null that onValid
     * uses.
     */
    override fun onError(error: String?) {
        layout.error = error
    }
}
