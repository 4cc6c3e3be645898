/*
 * Reports a gravity value made of Android Gravity flags.
 */
package app.widget

interface GravityProvider {
    val gravity: Int
}
