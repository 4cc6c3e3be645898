/*
 * A shared binder that sends simple actions to the view and download actions to the styler; each
 * reset is the matching bind called with null.
 */
package app.callaction

import app.cards.CardAction.Download as DownloadAction
import app.cards.CardAction.Simple as SimpleAction
import app.widget2.CallToActionStyler
import com.obnomex.tornado.molecule.CallToActionView

/**
 * Only bindHelper stays open. bindView, resetView and resetHelper are final, so subclasses cannot
 * change how the view is bound or reset.
 */
open class BaseActionBinder : CallToActionBinder {
    final override fun resetView(callToActionView: CallToActionView) = bindView(callToActionView, null)

    override fun bindHelper(callToActionHelper: CallToActionStyler, downloadAction: DownloadAction?) =
        callToActionHelper.bindAction(downloadAction)

    final override fun bindView(callToActionView: CallToActionView, simpleAction: SimpleAction?) =
        callToActionView.bind(simpleAction)

    final override fun resetHelper(helper: CallToActionStyler) = bindHelper(helper, null)
}
