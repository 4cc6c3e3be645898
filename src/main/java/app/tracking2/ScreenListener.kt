/*
 * Tracks a screen by its key, together with a major flag and an integer position.
 */
package app.tracking2

interface ScreenListener {
    fun trackScreen(screenKey: String, isMajor: Boolean, position: Int)
}
