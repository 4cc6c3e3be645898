// Stand-in for Jetpack Compose's FontFamily (androidx.compose.ui.text.font), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// the type of a span's font family; no font is loaded.
package androidx.compose.ui.text.font

abstract class FontFamily {
    /** What turns a font family into a typeface; createFontFamilyResolver gives one. */
    interface Resolver
}
