// Stand-in for Jetpack Compose's KeyboardOptions (androidx.compose.foundation.text), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// the keyboard a text field asks for.
package androidx.compose.foundation.text

import androidx.compose.ui.text.input.KeyboardType

data class KeyboardOptions(val keyboardType: KeyboardType = KeyboardType.Text)
