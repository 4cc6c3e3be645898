/*
 * Puts the Compose RestrictedInput inside a classic Android View, so XML layouts and view code can
 * drive it. Each public property reads from one MutableStateFlow of RestrictedInputState, and
 * writes to it by copying the current state with a single field changed. The composable gets only
 * the read-only StateFlow, so every write reaches Content without rebuilding the view. The
 * callback is a plain field that is read when Content composes, so a later change takes effect
 * only at the next composition.
 */
package com.obnomex.tornado.molecule

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import hu.welnovik.android.rtlmost.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import restrictedinput.RestrictedInputCallback
import restrictedinput.RestrictedInputState
import theme.TornadoTheme

class RestrictedInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attributeSet, defStyleAttr) {

    /**
     * This is the only store for the view's state; update applies each copy atomically, so setters
     * called at the same time do not overwrite each other's fields.
     */
    private val _restrictedInputState: MutableStateFlow<RestrictedInputState> =
        MutableStateFlow(RestrictedInputState())

    private val restrictedInputState = _restrictedInputState.asStateFlow()

    var callback: RestrictedInputCallback? = null

    private var shouldShowKeyboard: Boolean
        get() = restrictedInputState.value.shouldShowKeyboard
        set(value) {
            _restrictedInputState.update { it.copy(shouldShowKeyboard = value) }
        }

    var errorMessage: String?
        get() = restrictedInputState.value.errorMessage
        set(value) {
            _restrictedInputState.update { it.copy(errorMessage = value) }
        }

    var keyboardOptions: KeyboardOptions
        get() = restrictedInputState.value.keyboardOptions
        set(value) {
            _restrictedInputState.update { it.copy(keyboardOptions = value) }
        }

    var length: Int
        get() = restrictedInputState.value.length
        set(value) {
            _restrictedInputState.update { it.copy(length = value) }
        }

    var value: String
        get() = restrictedInputState.value.value
        set(value) {
            _restrictedInputState.update { it.copy(value = value) }
        }

    init {
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.RestrictedInputView,
            0,
            0
        ).recycle()
    }

    @Composable
    override fun Content() {
        TornadoTheme {
            RestrictedInput(
                callback = callback,
                restrictedInputState = restrictedInputState
            )
        }
    }

    // Clears a shown error once the text is shorter than the expected length
    fun onTextChanged(text: String) {
        // For example, with length 6, deleting back to 5 characters clears a shown error, while at
        // 6 or more characters the error stays. A null or empty error is left as it is.
        if (text.length < length && errorMessage?.isNotEmpty() == true) {
            errorMessage = null
        }
    }

    /**
     * This only raises the flag in the shared state, and the composable reads it through the flow.
     */
    fun showKeyboard() {
        shouldShowKeyboard = true
    }
}
