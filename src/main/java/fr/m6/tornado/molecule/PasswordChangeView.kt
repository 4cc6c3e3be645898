/*
 * A profile password row with a text input and an edit button, created from code only because the
 * constructor takes no attributes. Init inflates the layout and fills the field with a fixed mask
 * of asterisks. The private accessors look up their views by id on every access. If the layout
 * lacks an id, the matching getter returns null and its setter does nothing.
 */
package fr.m6.tornado.molecule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import hu.welnovik.android.rtlmost.R

class PasswordChangeView(
        context: Context
) : ConstraintLayout(context) {

    var buttonText: CharSequence?
        get() = editButton?.text
        set(value) {
            editButton?.text = value
        }

    var hint: CharSequence?
        get() = inputLayout?.hint
        set(value) {
            inputLayout?.hint = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_profile_password, this, true)
        // Hint animation is switched off while the mask is set, so the hint moves to its
        // filled-field position without animating, and the previous setting is then restored.
        inputLayout?.run {
            val isHintAnimationEnabled = isHintAnimationEnabled
            this.isHintAnimationEnabled = false
            this@PasswordChangeView.editText?.setText("****************")
            this.isHintAnimationEnabled = isHintAnimationEnabled
        }
    }

    fun setOnButtonClickListener(listener: (v: View) -> Unit) {
        editButton?.setOnClickListener(listener)
    }

    private val editButton: Button?
        get() = findViewById(R.id.button_profile_password)

    private val editText: EditText?
        get() = findViewById(R.id.editText_profile_password)

    private val inputLayout: TextInputLayout?
        get() = findViewById(R.id.textInputLayout_profile_password)
}
