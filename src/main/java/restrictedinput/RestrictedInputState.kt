package restrictedinput

import androidx.compose.foundation.text.KeyboardOptions

/** What RestrictedInputView shows: its value, the expected length, the keyboard and the error. */
data class RestrictedInputState(
    val shouldShowKeyboard: Boolean = false,
    val errorMessage: String? = null,
    val keyboardOptions: KeyboardOptions = KeyboardOptions(),
    val length: Int = 0,
    val value: String = "",
)
