/*
 * Shows a line of text beneath an input that lists every rule of a string validator. Rules the
 * current text passes are coloured, and failing ones are left plain. Setting editText moves one
 * shared text watcher from the old field to the new one, and after each edit that watcher
 * validates the text and redraws the line. Setting validator redraws at once with every rule
 * counted as failing, or hides the view when the validator is null. Rendering lives in the
 * companion and reads the validator back from the view, so it lists the rules of whichever
 * validator is current.
 */
package com.obnomex.feature.form.presentation

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import fr.m6.tornado.atoms.tornadoColorPrimary50
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import validation.ValidationRule
import validation.Validator

class ValidationHelperBox : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    var editText by object : ObservableProperty<EditText?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: EditText?, newValue: EditText?) {
            // The watcher moves only when the field actually changes, so setting the same EditText
            // twice does not attach the watcher a second time.
            if (oldValue != newValue) {
                oldValue?.removeTextChangedListener(textWatcher)
                newValue?.addTextChangedListener(textWatcher)
            }
        }
    }

    var validator by object : ObservableProperty<Validator<String>?>(null) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Validator<String>?,
            newValue: Validator<String>?
        ) {
            renderValidation(this@ValidationHelperBox, newValue?.rules ?: emptyList())
        }
    }

    /**
     * A single instance is kept so that the exact object added to one field can later be removed
     * from it.
     */
    private val textWatcher = MessageTextWatcher()

    private inner class MessageTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            validator?.let {
                val result = it.validate(s.toString())
                renderValidation(this@ValidationHelperBox, result.failingRules)
            }
        }
    }

    companion object {
        // Rules listed in violations are shown plain, the others in the primary colour
        private fun renderValidation(
            layout: ValidationHelperBox,
            violations: List<ValidationRule<String>>
        ) {
            val validator = layout.validator
            if (validator != null) {
                val builder = SpannableStringBuilder()

                val resultColor = TypedValue()
                val red = layout.context.theme.tornadoColorPrimary50(resultColor)

                validator.rules.forEach { rule ->
                    val text = rule.message
                    if (builder.isNotEmpty()) {
                        builder.append(" ")
                    }
                    // Spaces inside a message become non-breaking so that each message wraps as a
                    // whole, and lines can break only at the plain spaces between messages.
                    val noSpacebreakableMessage = text.replace(' ','\u00A0')
                    if (violations.contains(rule)) {
                        builder.append(noSpacebreakableMessage)
                    } else {
                        // The start is read before the append and the end after it, so the span
                        // covers only this message. For example, with a builder length of 6 and a
                        // 7-character message, the span runs from 6 to 13.
                        builder.setSpan(
                            ForegroundColorSpan(red),
                            builder.length,
                            builder.append(noSpacebreakableMessage).length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                layout.setText(builder, TextView.BufferType.SPANNABLE)
                // A validator with no rules leaves the builder empty, which hides the view.
                layout.visibility = if (builder.isBlank()) View.GONE else View.VISIBLE
            } else {
                layout.visibility = View.GONE
            }
        }

    }
}
