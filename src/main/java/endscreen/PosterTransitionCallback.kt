package endscreen

/** Told when the end control's poster animation starts and ends. */
interface PosterTransitionCallback {
    fun onAnimationStart()
    fun onAnimationEnd()
}
