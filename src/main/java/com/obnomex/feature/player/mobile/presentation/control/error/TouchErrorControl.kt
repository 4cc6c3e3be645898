/*
 * Shows a player error as an alert inside a touch player control, and switches to a second alert
 * while the player is in picture-in-picture mode. createView inflates the layout and caches the
 * child views that the other methods use, so it must run before any of them. updateControls copies
 * the errorState set from outside into the main alert and wires its two buttons through
 * applyPrimaryAction and applySecondaryAction. It then picks the visible ViewSwitcher child from
 * the player's picture-in-picture flag, and reset empties the same alert fields.
 */
package com.obnomex.feature.player.mobile.presentation.control.error

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ViewSwitcher
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import com.obnomex.tornado.mobile.widget.AlertView
import control.PlayerControl
import app.control.ErrorControlContent.Action as ErrorAction
import errorcontrol.ErrorControl
import app.control.ErrorControlContent as ErrorState
import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import app.playback.MediaPlayerController
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.widget.PlayerControlView as BaseTouchControl
import fr.m6.m6replay.media.control.UpButtonBinder
import views.setViewsVisible
import javax.inject.Inject

class TouchErrorControl @Inject constructor() : BaseTouchControl(), ErrorControl, PlayerControl {

    lateinit var viewSwitcher: ViewSwitcher
    lateinit var upButton: ImageButton
    lateinit var alertView: AlertView
    lateinit var alertViewPictureInPicture: AlertView

    /**
     * Only updateControls reads this field, and it does nothing with it when it is null. reset
     * leaves it as it is, so the next update fills the alert from it again.
     */
    var errorState: ErrorState? = null

    override fun createView(context: Context): View {
        return LayoutInflater.from(context).inflate(
            R.layout.layout_control_player_error, null
        ).apply {
            viewSwitcher = findViewById(R.id.viewSwitcher_errorControl)
            upButton = findViewById(R.id.imageButton_errorControl_up)
            alertView = findViewById(R.id.alertView_errorControl)
            alertViewPictureInPicture = findViewById(R.id.pictureInPictureAlertView_errorControl)
        }
    }

    override fun onAttachMediaPlayer(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.onAttachMediaPlayer(mediaPlayer, mediaPlayerController)
        UpButtonBinder(mediaPlayer).bind(upButton)
    }

    override fun updateControls() {
        super.updateControls()
        alertViewPictureInPicture.setMessage(requireContext().getString(R.string.player_dialogError_title))
        errorState?.let {
            alertView.setBackgroundViewDrawable(it.backgroundDrawable)
            alertView.setTitle(it.title)
            alertView.setIconDrawable(it.iconDrawable)
            alertView.setMessage(it.message)
            applyPrimaryAction(it.button1Action)
            applySecondaryAction(it.button2Action)
            alertView.setErrorCode(it.code)
        }
        // The player is cast to MediaPlayerImpl to read its picture-in-picture flag, so the
        // AlertView child is shown exactly while that mode is on.
        toggleAlertView((player as MediaPlayerImpl).isInPictureInPictureMode)
        // The up button is hidden on every update, even though onAttachMediaPlayer bound it.
        view.setViewsVisible(listOf(upButton), visible = false)
    }

    override fun reset() {
        super.clearState()
        alertView.setBackgroundViewDrawable(null)
        alertView.setIconDrawable(null)
        alertView.setTitle(null)
        alertView.setMessage(null)
        applyPrimaryAction(null)
        applySecondaryAction(null)
        alertView.setErrorCode(null)
    }

    override fun setAlertVisible(visible: Boolean) {
        toggleAlertView(visible)
    }

    override fun isPersistent(): Boolean {
        return false
    }

    override fun isAutoHideAllowed(): Boolean {
        return true
    }

    fun applyPrimaryAction(action: ErrorAction?) {
        alertView.configurePrimaryAction(action?.text, action?.drawable, action?.contentDescription)
        // A null action or a null runnable gives a null listener; otherwise the runnable is
        // wrapped in a lambda that calls it.
        alertView.setPrimaryActionClickListener(action?.actionRunnable?.let { runnable -> { runnable() } })
    }

    fun applySecondaryAction(action: ErrorAction?) {
        alertView.configureSecondaryAction(action?.text, action?.drawable, action?.contentDescription)
        alertView.setSecondaryActionClickListener(action?.actionRunnable?.let { runnable -> { runnable() } })
    }

    /**
     * Switches only when the switcher's upcoming child disagrees with the wanted state, so
     * repeated calls do no harm: with content showing and the AlertView next, true flips to the
     * alert, and a second true finds content next and does nothing.
     */
    fun toggleAlertView(visible: Boolean) {
        // Moves to the next child when it is the alert and the alert is wanted, or when the next child is not the alert and the alert is not wanted.
        if ((visible && viewSwitcher.nextView is AlertView) || (!visible && viewSwitcher.nextView !is AlertView)) {
            viewSwitcher.showNext()
        }
    }
}
