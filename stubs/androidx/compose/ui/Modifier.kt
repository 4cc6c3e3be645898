// Stand-in for Jetpack Compose's Modifier (androidx.compose.ui), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// the empty modifier and the element type that modifiers are made of.
package androidx.compose.ui

interface Modifier {
    interface Element : Modifier

    companion object : Modifier
}
