/*
 * Single-method callback for an action click; lambdas can implement it.
 */
package app.premium.subscription

fun interface PremiumActionListener {
    fun onActionClicked()
}
