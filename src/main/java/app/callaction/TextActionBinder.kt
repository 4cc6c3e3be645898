/*
 * A binder that shows a simple action as icon, text and content description, and hides the view
 * unless both text and icon are present; download actions go to the styler unchanged.
 */
package app.callaction

import android.view.View
import app.cards.CardAction.Download as DownloadAction
import app.cards.CardAction.Simple as SimpleAction
import app.widget2.CallToActionStyler
import com.obnomex.tornado.molecule.CallToActionView

class TextActionBinder : CallToActionBinder {

    /**
     * Text "Go" with no drawable gives GONE. A null action also gives GONE and clears the icon,
     * text and description, which is how resetView empties the view.
     */
    override fun bindView(callToActionView: CallToActionView, simpleAction: SimpleAction?) {
        // Shown only when the action has both a non-empty text and an icon
        callToActionView.visibility =
            if (!simpleAction?.text.isNullOrEmpty() && simpleAction?.drawable != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        callToActionView.icon = simpleAction?.drawable
        callToActionView.text = simpleAction?.text
        callToActionView.contentDescription = simpleAction?.contentDescription
    }

    override fun resetView(callToActionView: CallToActionView) = bindView(callToActionView, null)

    override fun bindHelper(callToActionHelper: CallToActionStyler, downloadAction: DownloadAction?) =
        callToActionHelper.bindAction(downloadAction)

    override fun resetHelper(helper: CallToActionStyler) = bindHelper(helper, null)
}
