package endscreen

/** Told when the end control's fade-out ends. */
interface FadeOutCallback {
    fun onAnimationEnd()
}
