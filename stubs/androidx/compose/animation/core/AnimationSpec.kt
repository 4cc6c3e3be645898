// Stand-in for Jetpack Compose's AnimationSpec, Easing and tween (androidx.compose.animation.core),
// which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9: how a value animates (a tween: its duration, delay and easing); nothing runs it.
package androidx.compose.animation.core

interface AnimationSpec<T>

fun interface Easing {
    fun transform(fraction: Float): Float
}

val LinearEasing: Easing = Easing { it }

data class TweenSpec<T>(
    val durationMillis: Int = 300,
    val delay: Int = 0,
    val easing: Easing = LinearEasing
) : AnimationSpec<T>

fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing = LinearEasing): TweenSpec<T> =
    TweenSpec(durationMillis, delayMillis, easing)
