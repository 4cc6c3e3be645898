/*
 * Builds the gender radio-group view for a profile form field and keeps the field's value in step
 * with the user's choice. The layout is inflated without being attached to the parent. Its label
 * is the field title, wrapped in an optional-field hint when the field is not mandatory. The group
 * is preselected from the field's current value, and each later change writes the new gender back
 * into the field before the callback runs.
 */
package fr.m6.m6replay.feature.profile.factory

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView

import com.sollevia.gigya.model.Profile

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.profile.model.field.GenderProfileField

class GenderFieldViewFactory : FieldViewFactory<GenderProfileField> {

    @SuppressLint("StringFormatInvalid")
    override fun create(
        parent: ViewGroup,
        field: GenderProfileField,
        onFieldValueChangedListener: (GenderProfileField) -> Unit
    ): View {
        val binding = LayoutInflater.from(parent.context).inflate(R.layout.view_register_gender, parent, false).apply {
            findViewById<TextView>(R.id.textView_register_gender).apply {
                text = if (field.mandatory) {
                    field.title
                } else {
                    context.getString(R.string.account_optionalProfileField_hint, field.title)
                }
            }

            // A value outside the three genders, such as null, maps to -1, which RadioGroup.check
            // treats as clearing the selection.
            val genderCheckedId = when (field.value) {
                Profile.Gender.MALE -> R.id.radioButton_register_m
                Profile.Gender.FEMALE -> R.id.radioButton_register_f
                Profile.Gender.UNKNOWN -> R.id.radioButton_register_other
                else -> -1
            }
            findViewById<RadioGroup>(R.id.radioGroup_register_gender).apply {
                check(genderCheckedId)
                // The listener is attached only after check, so the initial preselection does not
                // fire the callback.
                setOnCheckedChangeListener { _, checkedId ->
                    field.value = when (checkedId) {
                        R.id.radioButton_register_m -> Profile.Gender.MALE
                        R.id.radioButton_register_f -> Profile.Gender.FEMALE
                        R.id.radioButton_register_other -> Profile.Gender.UNKNOWN
                        else -> null
                    }
                    onFieldValueChangedListener(field)
                }
            }
        }

        return binding
    }
}
