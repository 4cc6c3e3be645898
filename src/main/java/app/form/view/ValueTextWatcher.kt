/*
 * Writes a password field's text into the presenter's field after each edit and notifies the
 * presenter's delegator only when the stored value actually changes.
 */
package app.form.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.form.field.PasswordPresenter

internal class ValueTextWatcher(
    private val presenter: PasswordPresenter,
    private val editText: EditText
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(text: Editable?) {
        val value = editText.text.toString()
        val field = presenter.field

        val old = field.value
        // Nothing to store when both the old and the new value are empty
        if (old.orEmpty().isNotEmpty() ||
            value.isNotEmpty()
        ) {
            field.value = value
            if (value != old) {
                presenter.delegator.onValueChanged(field)
            }
        }
    }
}
