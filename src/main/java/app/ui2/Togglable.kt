/*
 * Object with an on/off state that reports it and flips it.
 */
package app.ui2

interface Togglable {
    fun isToggled(): Boolean

    fun toggle()
}
