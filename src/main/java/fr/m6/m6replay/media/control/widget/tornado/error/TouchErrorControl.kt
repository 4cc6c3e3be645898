/*
 * Shows the player's error screen through a ViewSwitcher that holds a full alert view and a
 * picture-in-picture alert view, plus an up button. createView inflates the layout and caches
 * these views in lateinit fields, so it must run before any other method that touches them.
 * setErrorState only stores content; updateErrorContent later copies it into the full alert,
 * switches the child according to picture-in-picture mode and applies window inset margins to the
 * up button. clearAlert empties the full alert, and onMediaPlayerAttached hands the view and up
 * button to a ControlsHelper.
 */
package fr.m6.m6replay.media.control.widget.tornado.error

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ViewSwitcher
import com.obnomex.tornado.widget.AlertView
import app.control.ErrorControlContent
import fr.m6.m6replay.media.MediaPlayer
import app.resources4.LayoutResources
import app.resources4.StringResources
import app.resources4.ViewIds
import javax.inject.Inject
import app.playback.MediaPlayerController
import player.AbstractTouchControl
import player.AlertControl
import player.ControlsHelper
import player.ErrorControl
import app.resources4.StringResources as CommonStrings
import app.view.applyWindowInsetsMargins

class TouchErrorControl @Inject constructor() : AbstractTouchControl(), ErrorControl, AlertControl {

    private val errorHelper = ControlsHelper()

    private lateinit var viewSwitcher: ViewSwitcher
    private lateinit var alertView: AlertView
    private lateinit var alertViewPictureInPicture: AlertView

    private lateinit var upButton: ImageButton

    private var errorState: ErrorControlContent? = null

    @SuppressLint("InflateParams")
    public override fun createView(context: Context): View {
        val rootView = LayoutInflater.from(context).inflate(LayoutResources.layout_control_player_error, null)

        viewSwitcher = rootView.findViewById(ViewIds.viewSwitcher_errorControl)

        upButton = rootView.findViewById(ViewIds.imageButton_errorControl_up)

        alertView = rootView.findViewById(ViewIds.alertView_errorControl)
        alertViewPictureInPicture = rootView.findViewById(ViewIds.pictureInPictureAlertView_errorControl)

        return rootView
    }

    // Switches to the next child when it is an AlertView and the alert is requested, or when it is not an AlertView and the alert is not requested
    private fun toggleAlertView(visible: Boolean) {
        // Worked case, when only one of the two children is an AlertView: the current child is the
        // other view and true is passed, so nextView is the AlertView and showNext runs. A second
        // call with true then sees a non-alert nextView and does nothing, so repeated calls with
        // the same value do not flip back.
        if (visible && viewSwitcher.nextView is AlertView) {
            viewSwitcher.showNext()
        } else if (!visible && viewSwitcher.nextView !is AlertView) {
            viewSwitcher.showNext()
        }
    }

    /**
     * A null action turns every safe call into null, so the text, drawable, content description
     * and click listener of the primary button are all cleared.
     */
    private fun setPrimaryAction(errorAction: ErrorControlContent.Action?) {
        alertView.setPrimaryAction(
            errorAction?.text,
            errorAction?.drawable,
            errorAction?.contentDescription
        )
        alertView.setPrimaryActionClickListener(errorAction?.actionRunnable)
    }

    private fun setSecondaryAction(errorAction: ErrorControlContent.Action?) {
        alertView.setSecondaryAction(
            errorAction?.text,
            errorAction?.drawable,
            errorAction?.contentDescription
        )
        alertView.setSecondaryActionClickListener(errorAction?.actionRunnable)
    }

    public override val isPersistent = false

    public override fun isDismissible() = true

    /**
     * Clears each field of the full alert view, including both actions and their listeners. The
     * picture-in-picture alert view is not changed here.
     */
    public override fun clearAlert() {
        resetState()

        alertView.setBackgroundViewDrawable(null)
        alertView.setIconDrawable(null)
        alertView.setTitle(null)
        alertView.setMessage(null)
        setPrimaryAction(null)
        setSecondaryAction(null)
        alertView.setErrorCode(null)
    }

    /**
     * super runs first, so the base class has the player and controller before errorHelper
     * attaches to the same context, view and player and takes over the up button.
     */
    public override fun onMediaPlayerAttached(
        mediaPlayer: MediaPlayer,
        mediaPlayerController: MediaPlayerController
    ) {
        super.onMediaPlayerAttached(mediaPlayer, mediaPlayerController)

        errorHelper.attach(context, view, mediaPlayer)
        errorHelper.setUpButton(upButton)
    }

    /**
     * If no content has been stored, the full alert keeps what it last showed. The
     * picture-in-picture alert still gets the generic error title every time.
     */
    public override fun updateErrorContent() {
        super.updateErrorContent()

        alertViewPictureInPicture.setMessage(context.getString(StringResources.player_dialogError_title))
        val errorState = errorState
        if (errorState != null) {
            alertView.setBackgroundViewDrawable(errorState.backgroundDrawable)
            alertView.setTitle(errorState.title)
            alertView.setIconDrawable(errorState.iconDrawable)
            // Example: content whose message is null shows the player_load_error string instead of
            // an empty message.
            alertView.setMessage(
                errorState.message ?: context.getString(CommonStrings.player_load_error)
            )
            setPrimaryAction(errorState.button1Action)
            setSecondaryAction(errorState.button2Action)
            alertView.setErrorCode(errorState.code)
        }
        // Passes the picture-in-picture flag as the visible argument, so the shown child follows
        // picture-in-picture mode rather than the last setAlertVisible call.
        toggleAlertView(mediaPlayerController.isInPictureInPictureMode())

        applyWindowInsetsMargins(
            view,
            listOf(upButton),
            false
        )
    }

    /**
     * Only stores the content. Nothing on screen changes until updateErrorContent runs.
     */
    public override fun setErrorState(content: ErrorControlContent?) {
        this.errorState = content
    }

    /**
     * Switches the child directly, without reading the stored content or the picture-in-picture
     * mode.
     */
    public override fun setAlertVisible(visible: Boolean) {
        toggleAlertView(visible)
    }
}
