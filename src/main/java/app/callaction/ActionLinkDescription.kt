/*
 * Pairs a link binder with a factory that creates call-to-action views.
 */
package app.callaction

import com.obnomex.tornado.molecule.CallToActionView

data class ActionLinkDescription(
    val linkBinder: CallToActionBinder = LinkActionBinder(),
    val viewFactory: () -> CallToActionView
)
