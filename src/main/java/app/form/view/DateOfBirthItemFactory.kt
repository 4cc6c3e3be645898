/*
 * Builds the date-of-birth input of a profile form by inflating a date input layout and wiring it
 * to a presenter. The presenter validates dates, reports changes and errors through an error
 * handler, and receives the editor-action callback. The inner text field forwards editor actions
 * and focus changes to that same presenter, and any stored date is filled in last.
 */
package app.form.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.resources4.StringResources as FormStrings
import app.form.field.DateOfBirthPresenter
import app.form.switchgroup.EditorFormItemFactory
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.profile.DateOfBirthProfileField
import com.obnomex.tornado.molecule.dateinput.DateInputLayout

internal class DateOfBirthItemFactory : EditorFormItemFactory<DateOfBirthProfileField> {

    override fun getMargin(formItem: DateOfBirthProfileField, context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.marginVertical_formItem_textInputLayout)
    }

    override fun createView(
        parent: ViewGroup,
        formItem: FormItem,
        onFormItemValueChangedListener: (FormItem) -> Unit,
        onFormItemClickListener: (FormAction) -> Unit,
        onEditorActionListener: () -> Unit,
    ): View {

        // This is a smart cast, because the interface passes a general FormItem; an item of any
        // other type throws ClassCastException here.
        formItem as DateOfBirthProfileField
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_profile_dob, parent, false)

        val textInputLayout = view.findViewById<DateInputLayout>(R.id.textInputLayout_profile_dob)
        val editText = view.findViewById<EditText>(R.id.editText_profile_dob)
        val context = parent.context

        val dateOfBirthPresenter = DateOfBirthPresenter(
            context,
            formItem,
            DateOfBirthErrorHandler(onFormItemValueChangedListener, textInputLayout),
            onEditorActionListener
        )

        // An optional field gets its title wrapped in the optional-hint string, while a mandatory
        // field shows the title alone.
        val hint = if (formItem.mandatory) {
            formItem.title
        } else {
            context.getString(FormStrings.form_optional_hint, formItem.title)
        }
        textInputLayout.setHint(hint)
        // Errors are enabled before the validator and listener are attached, so validation results
        // can be shown as soon as they arrive.
        textInputLayout.setErrorEnabled(true)
        textInputLayout.setValidator(dateOfBirthPresenter.dateValidator)
        textInputLayout.setListener(dateOfBirthPresenter.listener)

        // Sets the initial date without animating the hint
        formItem.value?.let { date ->
            textInputLayout.withAnimationEnabled {
                textInputLayout.setDate(date.time)
            }
        }

        // The lambda returns the presenter's result, which tells Android whether the editor action
        // was consumed.
        editText.setOnEditorActionListener { _, actionId, _ ->
            dateOfBirthPresenter.onEditorAction(formItem, actionId)
        }
        editText.setOnFocusChangeListener { _, hasFocus ->
            dateOfBirthPresenter.onFocusChanged(formItem, hasFocus)
        }

        return view
    }
}
