package app.callaction

import android.view.View
import app.cards.CardAction
import com.obnomex.tornado.molecule.CallToActionView

/**
 * Shows a simple action on the view: visible only when the action has a non-empty text. A null
 * action hides the view and clears its icon, text and description.
 */
fun CallToActionView.bind(action: CardAction.Simple?) {
    visibility = if (action?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    icon = action?.drawable
    text = action?.text
    contentDescription = action?.contentDescription
}
