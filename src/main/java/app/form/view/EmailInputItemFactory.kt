/*
 * Builds the email input of a profile form by inflating a text input layout and creating a text
 * presenter that reports changes and errors through an email callback. Text, focus and
 * editor-action events from the field are routed to that presenter. The stored value is set into
 * the field last.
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
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.google.android.material.textfield.TextInputLayout

internal class EmailInputItemFactory : EditorFormItemFactory<EmailInputField> {

    override fun getMargin(formItem: EmailInputField, context: Context): Int {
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
        formItem as EmailInputField
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_profile_emailinput, parent, false)

        val emailInputLayout = view.findViewById<TextInputLayout>(R.id.textInputLayout_profile_emailInput)
        val textView = view.findViewById<EditText>(R.id.actionsEditText_profile_emailInput)

        val emailPresenter = TextPresenter(
            context = parent.context,
            formItem,
            EmailInputCallback(onFormItemValueChangedListener, emailInputLayout),
            formItem.title,
            onEditorActionListener
        )

        // The hint comes from the presenter, which was given the item title.
        emailInputLayout.hint = emailPresenter.getHint()
        emailInputLayout.isErrorEnabled = true
        textView.addTextChangedListener(EmailTextWatcher(emailPresenter, textView))
        textView.setOnFocusChangeListener { _, hasFocus ->
            emailPresenter.onFocusChanged(textView.text.toString(), hasFocus)
        }
        textView.setOnEditorActionListener(TextEditorActionListener(emailPresenter, textView))

        // Sets the initial value without animating the hint
        emailInputLayout.withAnimationEnabled {
            // The value is set after the watcher is attached, so the initial value also passes
            // through the presenter's onTextChanged.
            textView.setText(formItem.value)
        }

        return view
    }
}
