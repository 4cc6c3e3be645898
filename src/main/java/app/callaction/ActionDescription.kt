/*
 * Pairs a call-to-action view with its binder, which binds text by default.
 */
package app.callaction

import com.obnomex.tornado.molecule.CallToActionView

data class ActionDescription(
    val callToActionView: CallToActionView,
    val actionBinder: CallToActionBinder = TextActionBinder()
)
