/*
 * Compound view that inflates a password row into itself and exposes its button text, hint and
 * click listener. The child views are looked up by id on every access rather than cached. If a
 * child is missing, its getter returns null and its setter does nothing.
 */
package app.widget2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources4.LayoutResources as Layout2
import app.resources8.ViewIds
import com.google.android.material.textfield.TextInputLayout

class ProfilePasswordView : ConstraintLayout {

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

    private val editText: EditText?
        get() = findViewById(ViewIds.editText_profile_password)

    private val inputLayout: TextInputLayout?
        get() = findViewById(ViewIds.textInputLayout_profile_password)

    private val editButton: Button?
        get() = findViewById(ViewIds.button_profile_password)

    constructor(context: Context) : super(context)

    /**
     * With no primary constructor, this block runs inside each secondary constructor right after
     * its super call, so every construction path inflates the layout.
     */
    init {
        LayoutInflater.from(context).inflate(Layout2.view_profile_password, this, true)

        // Fill in the masked placeholder without animating the hint.
        inputLayout?.apply {
            // Saved here so the setting that was in place before is restored once the placeholder
            // has been set.
            val isHintAnimationEnabled = isHintAnimationEnabled
            setHintAnimationEnabled(false)
            this@ProfilePasswordView.editText?.setText("****************")
            setHintAnimationEnabled(isHintAnimationEnabled)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
            context: Context,
            attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setOnButtonClickListener(listener: (View) -> Unit) {
        editButton?.setOnClickListener { listener(it) }
    }
}
