// Stand-in for Jetpack Compose's KeyboardType (androidx.compose.ui.text.input), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// the kind of keyboard a text field asks for.
package androidx.compose.ui.text.input

@JvmInline
value class KeyboardType(val value: Int) {
    companion object {
        val Text = KeyboardType(1)
        val NumberPassword = KeyboardType(8)
    }
}
