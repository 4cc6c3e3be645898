// Stand-in for Jetpack Compose's Key (androidx.compose.ui.input.key), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a keyboard key, by its key code.
package androidx.compose.ui.input.key

@JvmInline
value class Key(val keyCode: Long)
