// Stand-in for Jetpack Compose's AnimatedVisibility (androidx.compose.animation), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// runs its content while visible, with no animation.
package androidx.compose.animation

import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibility(visible: Boolean, label: String = "AnimatedVisibility", content: () -> Unit) {
    if (visible) content()
}
