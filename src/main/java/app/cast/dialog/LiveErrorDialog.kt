/*
 * Gives BaseCastErrorDialog the parts for a live programme: the service title, the
 * live-unavailable message and, as the cast action, the details of the CastableLive. The
 * CastableLive must be in the arguments under ARG_CASTABLE_LIVE, as CastableDialog puts it, or
 * onCreate throws.
 */
package app.cast.dialog

import android.os.Bundle
import app.resources4.StringResources
import fr.m6.m6replay.feature.cast.widget.dialog.CastableLive
import fr.m6.m6replay.model.Service

class LiveErrorDialog : BaseCastErrorDialog() {
    private lateinit var castableLive: CastableLive

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        castableLive = requireArguments().getParcelable(ARG_CASTABLE_LIVE)!!
    }

    override fun getMediaTitle() = Service.getTitle(castableLive.service)

    override fun getUnavailableMessage() = getString(StringResources.cast_liveUnavailable_message)

    override fun castCurrentMedia() {
        showContentDetails(castableLive)
    }

    companion object LiveErrorCompanion {
        const val ARG_CASTABLE_LIVE = "ARG_CASTABLE_LIVE"
    }
}
