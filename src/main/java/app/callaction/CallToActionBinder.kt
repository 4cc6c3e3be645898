/*
 * The contract for filling a call-to-action view with a simple action, or a styler with a download
 * action; passing null clears either one.
 */
package app.callaction

import app.cards.CardAction.Download as DownloadAction
import app.cards.CardAction.Simple as SimpleAction
import app.widget2.CallToActionStyler
import com.obnomex.tornado.molecule.CallToActionView

interface CallToActionBinder {
    fun bindView(callToActionView: CallToActionView, simpleAction: SimpleAction?)
    /**
     * By default, a reset is a bind with null.
     */
    fun resetView(callToActionView: CallToActionView) = bindView(callToActionView, null)

    fun bindHelper(callToActionHelper: CallToActionStyler, downloadAction: DownloadAction?)
    fun resetHelper(helper: CallToActionStyler)
}
