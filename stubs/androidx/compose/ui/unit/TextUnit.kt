// Stand-in for Jetpack Compose's TextUnit and TextUnitType (androidx.compose.ui.unit), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a text size with its unit.
package androidx.compose.ui.unit

enum class TextUnitType { Unspecified, Sp, Em }

data class TextUnit(val value: Float, val type: TextUnitType)
