/*
 * Builds the editable view for a text profile field. It inflates a layout, sets the hint (the bare
 * title when the field is mandatory, an "optional" string around the title otherwise) and the
 * input type, then attaches listeners. Each edit is written back into field.value, and the
 * listener is called only when the text actually changed. Validation errors show when focus leaves
 * or an editor action fires, and are cleared while the field is focused. The field's current value
 * is filled in last, with hint animation turned off.
 */
package fr.m6.m6replay.feature.profile.factory

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.fields.model.Field
import fr.m6.m6replay.feature.profile.model.field.TextProfileField

class TextFieldViewFactory : FieldViewFactory {
    override fun create(parent: ViewGroup, field: Field, listener: (Field) -> Unit): View {
        // Smart-cast by assertion: a Field of any other type throws ClassCastException here, so
        // this factory must only receive TextProfileField instances.
        field as TextProfileField
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_profile_textfield, parent, false)
        val textInputLayout = v.findViewById<TextInputLayout>(R.id.textInputLayout_profile_textfield)
        val editText = v.findViewById<EditText>(R.id.editText_profile_textfield)
        textInputLayout.hint = if (field.mandatory) {
            field.title
        } else {
            parent.context.getString(R.string.form_optional_hint, field.title)
        }
        editText.inputType = field.inputType
        // Shared by the focus and editor-action listeners; valid text clears the error, invalid
        // text shows the field's own message or, if it has none, the generic account error string.
        val showErrorIfAny = {
            val error = if (field.validate(editText.text.toString())) {
                null
            } else {
                field.errorMessage ?: editText.context.getString(R.string.account_field_error)
            }
            textInputLayout.error = error
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val text = editText.text.toString()
                // Captured before overwriting so a real change can be detected; setting the same
                // text again leaves the listener uncalled.
                val previousValue = field.value as String?
                field.value = text
                if (text != previousValue) {
                    listener(field)
                }
            }
        })
        editText.setOnFocusChangeListener { view, isFocused ->
            if (!isFocused) {
                showErrorIfAny()
            } else {
                // Clear error while the field is focused
                textInputLayout.error = null
            }
        }
        editText.setOnEditorActionListener { _, _, _ ->
            showErrorIfAny()
            // Don't consume editor action, continue with standard behaviour
            false
        }
        // Set the initial value without animating the hint
        val animate = textInputLayout.isHintAnimationEnabled
        textInputLayout.isHintAnimationEnabled = false
        // The TextWatcher is already attached, so this fill runs afterTextChanged too; with value
        // "abc" nothing is reported, but with a null value the text becomes "", which differs from
        // null, so field.value becomes "" and the listener fires once.
        editText.setText(field.value as CharSequence?)
        textInputLayout.isHintAnimationEnabled = animate
        return v
    }
}
