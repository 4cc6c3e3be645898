/*
 * Share states that carry text; only these enable the share button.
 */
package app.cast.ui

sealed class TextShareStatus(open val text: String) : ShareStatus()
