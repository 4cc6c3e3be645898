package app.form.view

import com.google.android.material.textfield.TextInputLayout

/**
 * Runs block with the hint animation off (for setting an initial value), then restores the setting.
 */
internal inline fun TextInputLayout.withAnimationEnabled(block: () -> Unit) {
    val hintAnimationEnabled = isHintAnimationEnabled
    isHintAnimationEnabled = false
    block()
    isHintAnimationEnabled = hintAnimationEnabled
}
