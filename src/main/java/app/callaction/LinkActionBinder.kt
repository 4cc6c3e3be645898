/*
 * A binder that passes simple actions straight to the view and download actions to the styler,
 * with each reset being the matching bind called with null.
 */
package app.callaction

import app.cards.CardAction.Download as DownloadAction
import app.cards.CardAction.Simple as SimpleAction
import app.widget2.CallToActionStyler
import com.obnomex.tornado.molecule.CallToActionView

class LinkActionBinder : CallToActionBinder {
    override fun resetView(callToActionView: CallToActionView) = bindView(callToActionView, null)

    override fun bindHelper(callToActionHelper: CallToActionStyler, downloadAction: DownloadAction?) =
        callToActionHelper.bindAction(downloadAction)

    override fun bindView(callToActionView: CallToActionView, simpleAction: SimpleAction?) =
        callToActionView.bind(simpleAction)

    override fun resetHelper(helper: CallToActionStyler) = bindHelper(helper, null)
}
