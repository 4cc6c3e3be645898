/*
 * Shows player errors in an AlertView overlay. inflateView must run first, because it assigns both
 * lateinit views, and attaching, reset and showError all read them. showError always calls reset
 * first and then copies each field of an AlertState into the alert view.
 */
package fr.m6.m6replay.media.control.widget.tornado.error

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.media.MediaPlayer
import fr.m6.m6replay.media.control.widget.MediaControlWidget as BaseControl
import fr.m6.tornado.widget.AlertView

import app.playback.MediaPlayerController

import player.ErrorControl

import alert.AlertState
import alert.AlertState.AlertAction

class TornadoTouchErrorControl : BaseControl(), ErrorControl {

    private lateinit var alertView: AlertView
    private lateinit var upButton: ImageButton

    /**
     * Inflated with a null parent, which the lint suppression covers. The caller attaches the
     * returned view.
     */
    @SuppressLint("InflateParams")
    override fun inflateView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_control_player_error, null)

        upButton = view.findViewById(R.id.imageButton_errorControl_up)
        alertView = view.findViewById(R.id.alertView_errorControl)

        return view
    }

    override fun onMediaPlayerAttached(mediaPlayer: MediaPlayer,
                                       mediaPlayerController: MediaPlayerController) {
        super.onMediaPlayerAttached(mediaPlayer, mediaPlayerController)
        // Relies on upButton having already been set by inflateView.
        bindUpButton(upButton)
    }

    override fun isInteractive(): Boolean = true

    override fun isPersistent(): Boolean = false

    /**
     * A null action clears the button's title, message and icon and removes its click listener.
     */
    private fun setPrimaryAction(action: AlertAction?) {
        alertView.setPrimaryActionContent(action?.title, action?.message, action?.icon)
        alertView.setPrimaryActionClickListener(action?.listener)
    }

    private fun setSecondaryAction(action: AlertAction?) {
        alertView.setSecondaryActionContent(action?.title, action?.message, action?.icon)
        alertView.setSecondaryActionClickListener(action?.listener)
    }

    override fun reset() {
        clearControl()
        alertView.setBackgroundViewDrawable(null)
        alertView.setIconDrawable(null)
        alertView.setTitle(null)
        alertView.setMessage(null)
        setPrimaryAction(null)
        setSecondaryAction(null)
        alertView.setErrorCode(null)
    }

    override fun showError(alertState: AlertState) {
        // Running reset first calls clearControl and blanks every field before the new state is
        // applied.
        reset()
        alertView.setBackgroundViewDrawable(alertState.backgroundDrawable)
        alertView.setTitle(alertState.title)
        alertView.setIconDrawable(alertState.icon)
        // Only the message has a fallback. A null message shows the generic player load error,
        // while the other null fields stay empty.
        alertView.setMessage(alertState.message ?: requireContext().getString(hu.welnovik.android.rtlmost.R.string.player_load_error))
        setPrimaryAction(alertState.primaryAction)
        setSecondaryAction(alertState.secondaryAction)
        alertView.setErrorCode(alertState.errorCode)
    }
}
