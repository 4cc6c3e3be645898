/*
 * Lets a view react to a signed slide offset passed in as damping.
 */
package app.hero

interface SlideListener {
    fun setSlideOffset(damping: Float)
}
