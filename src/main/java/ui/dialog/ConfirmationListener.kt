/*
 * Receives dialog outcomes identified by tag, with isController and button polarity flags.
 */
package ui.dialog

interface ConfirmationListener {
  public fun onNotifyCallback(isController: Boolean, isNegative: Boolean, tag: String): Unit

  public fun onNotifyConfirmation(isController: Boolean, isPositive: Boolean, tag: String): Unit
}
