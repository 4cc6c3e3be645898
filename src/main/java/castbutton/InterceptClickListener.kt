package castbutton

/**
 * Asked before the cast button handles a click: true keeps the click from opening the route
 * chooser.
 */
fun interface InterceptClickListener {
    fun onClickIntercepted(): Boolean
}
