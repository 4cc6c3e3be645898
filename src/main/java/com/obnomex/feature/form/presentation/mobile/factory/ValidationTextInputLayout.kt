/*
 * Extends TextInputLayout so that, once inflated from XML, it finds its first ValidationHelperBox
 * child and hands it the layout's EditText, so both work on the same input field.
 */
package com.obnomex.feature.form.presentation.mobile.factory

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.children
import com.obnomex.feature.form.presentation.ValidationHelperBox
import com.google.android.material.textfield.TextInputLayout

internal class ValidationTextInputLayout : TextInputLayout {
    var validationHelperBox: ValidationHelperBox? = null
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs after super so children and editText are already in place; only the first matching
        // child is used, and the box stays null if there is none.
        validationHelperBox = children.filterIsInstance<ValidationHelperBox>().firstOrNull()
        validationHelperBox?.editText = editText
    }
}
