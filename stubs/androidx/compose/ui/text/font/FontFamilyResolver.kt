// Stand-in for Jetpack Compose's createFontFamilyResolver (androidx.compose.ui.text.font), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a font family resolver bound to the application's context; nothing is loaded until a font is asked for, and nothing asks here.
package androidx.compose.ui.text.font

import android.content.Context

fun createFontFamilyResolver(context: Context): FontFamily.Resolver = ContextFontFamilyResolver(context.applicationContext)

private class ContextFontFamilyResolver(val context: Context) : FontFamily.Resolver
