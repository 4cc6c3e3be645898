/*
 * Forwards CodeInputView edits to the form. On each change it compares the new text with the
 * field's stored value, and only when they differ does it write the text into the field and pass
 * the field to the listener. Editor actions are ignored.
 */
package app.form.view

import android.text.Editable
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.CodeInputField
import com.obnomex.tornado.molecule.pairing.CodeInputView

class CodeInputTextWatcher(
    private val field: CodeInputField,
    private val onValueChanged: (model: FormItem) -> Unit
) : CodeInputView.CodeInputCallbacks {

    override fun onCodeChanged(editable: Editable?) {
        val oldCode = field.value
        // A null editable becomes the string "null" here, because toString on a nullable receiver
        // never throws.
        val code = editable.toString()

        // Example: if the stored value is "12", the text "12" does nothing, while "123" stores the
        // new text and notifies once, so repeated identical callbacks never re-notify.
        if (oldCode != code) {
            field.value = code
            onValueChanged(field)
        }
    }

    override fun onEditorAction(editable: Editable?) {
    }
}
