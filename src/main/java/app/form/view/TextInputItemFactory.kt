/*
 * Builds a generic text input of a profile form by inflating a text input layout and applying the
 * item's input type. Text, focus and editor-action events go to a text presenter, which reports
 * changes and errors through a text-input error handler. The stored value is placed in the field
 * last.
 */
package app.form.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.form.field.TextPresenter
import app.form.switchgroup.EditorFormItemFactory
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.profile.TextInputProfileField
import com.google.android.material.textfield.TextInputLayout

internal class TextInputItemFactory : EditorFormItemFactory<TextInputProfileField> {

    override fun getMargin(formItem: TextInputProfileField, context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.marginVertical_formItem_textInputLayout)
    }

    override fun createView(
        parent: ViewGroup,
        formItem: FormItem,
        onFormItemValueChangedListener: (FormItem) -> Unit,
        onFormItemClickListener: (FormAction) -> Unit,
        onEditorActionListener: () -> Unit,
    ): View {

        // This is a smart cast from FormItem; an item of any other type throws ClassCastException.
        formItem as TextInputProfileField
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_profile_textfield, parent, false)

        val textInputLayout = view.findViewById<TextInputLayout>(R.id.textInputLayout_profile_textfield)
        val editText = view.findViewById<EditText>(R.id.editText_profile_textfield)

        val textPresenter = TextPresenter(
            context = parent.context,
            formItem,
            TextInputErrorHandler(onFormItemValueChangedListener, textInputLayout),
            formItem.title,
            onEditorActionListener
        )

        textInputLayout.hint = textPresenter.getHint()
        textInputLayout.isErrorEnabled = true
        // The input type comes from the item, so the same layout can serve, for example, plain,
        // numeric or email keyboards.
        editText.inputType = formItem.inputType
        // This watcher only forwards the text to the presenter, so it works for any text field
        // despite its name.
        editText.addTextChangedListener(DateTextWatcher(textPresenter, editText))
        editText.setOnFocusChangeListener { _, hasFocus ->
            textPresenter.onFocusChanged(editText.text.toString(), hasFocus)
        }
        editText.setOnEditorActionListener(TextEditorActionListener(textPresenter, editText))

        // Sets the initial value without animating the hint
        textInputLayout.withAnimationEnabled {
            // The value is set after the watcher is attached, so the initial value also reaches
            // the presenter's onTextChanged.
            editText.setText(formItem.value)
        }

        return view
    }
}
