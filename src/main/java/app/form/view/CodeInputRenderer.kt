/*
 * Builds the form view for a code-entry field. It inflates a layout and gives it wrap-content
 * LinearLayout params with weight 1 and the caller's gravity. It then configures the inner
 * CodeInputView from the field's forbidden-character pattern, its code size and any stored value.
 * Edits flow back through a CodeInputTextWatcher, which writes the text into the same field object
 * and calls the value-changed listener. The click listener is not used.
 */
package app.form.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.form.switchgroup.SimpleFormItemFactory
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.CodeInputField
import com.obnomex.tornado.molecule.pairing.CodeInputView
import hu.welnovik.android.rtlmost.R

class CodeInputRenderer : SimpleFormItemFactory<CodeInputField> {

    /**
     * This item adds no vertical margin, unlike renderers that read a dimension resource.
     */
    override fun getMargin(formItem: CodeInputField, context: Context): Int {
        return 0
    }

    override fun createView(
        parent: ViewGroup,
        formItem: CodeInputField,
        gravity: Int,
        onFormItemValueChangedListener: (value: FormItem) -> Unit,
        onFormItemClickListener: (action: FormAction) -> Unit
    ): View {
        // Inflated with attachToRoot false, so the params below replace the parent's own; weight 1
        // lets the view share space with its siblings inside a LinearLayout.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_form_code_input, parent, false).apply {
            val marginParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            marginParams.weight = 1.0f
            marginParams.gravity = gravity
            layoutParams = marginParams
        }

        return view.findViewById<CodeInputView>(R.id.codeInputView_form).apply {
            // The field's pattern string is compiled on every view creation; a pattern that is not
            // valid regex syntax throws PatternSyntaxException here.
            forbiddenChars = Regex(formItem.forbiddenChars)

            codeSize = formItem.codeSize

            callbacks = CodeInputTextWatcher(formItem, onFormItemValueChangedListener)

            // A stored value is applied only when present; a null value leaves the view empty as
            // configured.
            formItem.value?.let {
                setValue(it)
            }
        }
    }

}
