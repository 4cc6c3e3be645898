/*
 * Inflates and wires a password input row for a form. The view's validator comes from the field,
 * and a PasswordPresenter ties the field, a callback around the layout and the editor-action
 * handler together. Text changes, loss of focus and editor actions all feed the presenter. The
 * initial value is written last, after the listeners are attached, with hint animation briefly
 * turned off.
 */
package app.form.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import app.resources4.StringResources as StringIds
import app.ui.AutofillHelper.cancelAutofill
import app.form.field.PasswordPresenter
import app.form.switchgroup.EditorFormItemFactory
import app.resources4.DimenResources as DimenIds
import app.resources4.LayoutResources as LayoutIds
import app.library.strings.ViewIds
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.presentation.ValidationHelperBox
import com.google.android.material.textfield.TextInputLayout

internal class PasswordFormItemFactory : EditorFormItemFactory<PasswordInputField> {

    override fun getMargin(formItem: PasswordInputField, context: Context): Int {
        // Uses the same vertical margin dimension as the dropdown item.
        return context.resources.getDimensionPixelSize(DimenIds.marginVertical_formItem_textInputLayout)
    }

    override fun createView(
        parent: ViewGroup,
        formItem: FormItem,
        onFormItemValueChangedListener: (FormItem) -> Unit,
        onFormItemClickListener: (FormAction) -> Unit,
        onEditorActionListener: () -> Unit
    ): View {
        // The cast throws ClassCastException for any other FormItem type; after it, formItem is
        // smart-cast to PasswordInputField.
        formItem as PasswordInputField
        val inflater = LayoutInflater.from(parent.context)
        // Passing parent with attachToRoot false gives the view the parent's layout params without
        // adding it to the parent; the caller adds it.
        val view = inflater.inflate(LayoutIds.view_profile_passwordinput, parent, false)
        val textInputLayout = view.findViewById<TextInputLayout>(ViewIds.textInputLayout_profile_passwordInput)
        val textInput = view.findViewById<EditText>(ViewIds.actionsEditText_profile_passwordInput)
        val validationHelperBox = view.findViewById<ValidationHelperBox>(ViewIds.validationHelperBox_profile_passwordInput)
        validationHelperBox.validator = formItem.validator
        val presenter = PasswordPresenter(
            context = parent.context,
            field = formItem,
            delegator = PasswordInputCallback(onFormItemValueChangedListener, textInputLayout),
            onEditorActionListener = onEditorActionListener
        )
        val hint = presenter.context.getString(StringIds.register_password_hint)
        // Both hints are built up front, and the optional one wraps register_password_hint in
        // form_optional_hint.
        val optionalHint = presenter.context.getString(
            StringIds.form_optional_hint,
            presenter.context.getString(StringIds.register_password_hint)
        )
        textInputLayout.hint = if (presenter.field.isMandatory) hint else optionalHint
        textInputLayout.isErrorEnabled = true
        textInput.apply {
            addTextChangedListener(ValueTextWatcher(presenter, this))
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) presenter.validate(text.toString())
            }
            setOnEditorActionListener { view, actionId, _ ->
                presenter.validate(text.toString())
                // Only unspecified and done actions notify the listener, cancel autofill and drop
                // focus; other actions such as next are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.onEditorActionListener()
                    view.context.cancelAutofill()
                    view.clearFocus()
                }
                // Returning false marks the action as not consumed, so the system still performs
                // its default IME handling.
                false
            }
        }
        // Fill in the initial value without animating the hint
        val hintAnimationEnabled = textInputLayout.isHintAnimationEnabled
        textInputLayout.isHintAnimationEnabled = false
        // The text watcher is already attached, so this setText also passes the initial value
        // through it.
        textInput.setText(formItem.value)
        // Restoring the saved flag keeps whatever hint animation setting the inflated layout had,
        // rather than forcing it on.
        textInputLayout.isHintAnimationEnabled = hintAnimationEnabled
        return view
    }
}
