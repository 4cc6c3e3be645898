/*
 * Passes each finished edit to the text presenter as a plain string, reading it from the EditText
 * rather than from the Editable argument. The other two callbacks do nothing.
 */
package app.form.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.form.field.TextPresenter

internal class EmailTextWatcher(
    private val presenter: TextPresenter<*>,
    private val editText: EditText
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(text: Editable?) {
        presenter.onTextChanged(editText.text.toString())
    }
}
