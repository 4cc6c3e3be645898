/*
 * Binds a text form field to its input view. Edits are written into field.value with change
 * notices, and focus loss and editor actions validate the current text and report valid or error
 * through the delegator. getHint labels fields that are not mandatory with a formatted optional
 * string.
 */
package app.form.field

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import hu.welnovik.android.rtlmost.R
import app.ui.AutofillHelper.cancelAutofill
import com.obnomex.feature.form.domain.model.item.field.ValueField

class TextPresenter<T : ValueField<String?>>(
    val context: Context,
    val field: T,
    val delegator: FieldDelegator<T>,
    val mandatoryHint: String,
    val onEditorActionListener: () -> Unit
) {

    /**
     * The optional label wraps mandatoryHint in the form_optional_hint format. It is built even
     * for mandatory fields and then left unused.
     */
    fun getHint(): String {
        val optionalLabel = context.getString(R.string.form_optional_hint, mandatoryHint)

        return if (field.isMandatory) {
            mandatoryHint
        } else {
            optionalLabel
        }
    }

    fun onTextChanged(value: String) {
        val previousValue = field.value

        // A null stored value followed by an empty edit counts as no change, so the field stays
        // null instead of becoming "" and no notice is sent.
        if (previousValue.isNullOrEmpty() && value.isEmpty()) {
            return
        }

        field.value = value

        if (value != previousValue) {
            delegator.onValueChanged(field)
        }
    }

    fun validate(text: String) {
        if (field.validate(text)) {
            delegator.onValid()
        } else {
            val error = field.errorMessage ?: context.getString(R.string.form_field_defaultError)
            delegator.onError(error)
        }
    }

    // Leaving the field validates its text.
    fun onFocusChanged(value: String, hasFocus: Boolean) {
        if (!hasFocus) {
            validate(value)
        }
    }

    /**
     * Every action validates the text. Only UNSPECIFIED or DONE also run the listener, cancel
     * autofill for the view's context and clear focus.
     */
    fun onEditorAction(value: String, view: View, actionId: Int) {
        validate(value)

        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
            onEditorActionListener()

            view.context.cancelAutofill()
            view.clearFocus()
        }
    }
}
