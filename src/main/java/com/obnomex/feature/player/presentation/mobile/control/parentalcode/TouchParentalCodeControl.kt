/*
 * A player control that prompts for a parental PIN code, or shows an alert instead while the
 * player is in picture-in-picture mode. createView inflates the layout. onAttachMediaPlayer then
 * finds the child views and sets up the numeric input, with its length from the parental-control
 * configuration and a ParentalCodeCallback. bindControls fills in the texts and picks the alert or
 * the input. showError, showMessage and showRestrictedInput update the prompt, and release puts it
 * back to an empty input. The view fields are lateinit and set only in onAttachMediaPlayer, so
 * that call must come before any other method that touches them.
 */
package com.obnomex.feature.player.presentation.mobile.control.parentalcode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.core.view.isVisible
import attacher.MediaPlayerAttacher
import callback.ParentalCodeCallback
import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import com.obnomex.tornado.mobile.widget.AlertView
import com.obnomex.tornado.molecule.RestrictedInputView
import control.ControlActions
import control.ControlLayout
import javax.inject.Inject
import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import app.playback.MediaPlayerController
import hu.welnovik.android.rtlmost.R
import presenter.ParentalCodePresenter
import hu.welnovik.android.rtlmost.R as RestrictedInputR
import fr.m6.m6replay.widget.PlayerControlView as BaseTouchControl
import viewhelper.bindViews
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty as bindText

class TouchParentalCodeControl @Inject constructor(
    private val parentalControlConfiguration: DefaultParentalControlConfiguration
) : BaseTouchControl(), ControlActions, ControlLayout {

    /**
     * Reading any of these lateinit views before onAttachMediaPlayer has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewSwitcher: ViewSwitcher
    private lateinit var upButton: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var messageTextView: TextView
    private lateinit var restrictedInputView: RestrictedInputView
    private lateinit var progressBar: ProgressBar
    private lateinit var alertViewPictureInPicture: AlertView

    /**
     * Nothing in this class assigns it; release sets it to null.
     */
    internal var presenter: ParentalCodePresenter? = null

    override fun createView(context: Context): View {
        // Inflating with a null root means the root layout parameters in the XML are not resolved
        // against a parent here.
        return LayoutInflater.from(context).inflate(R.layout.layout_control_player_parentalcode, null)
    }

    override fun bindControls() {
        super.bindControls()
        alertViewPictureInPicture.setMessage(context.getString(R.string.parentalControl_codePrompt_title))
        showMessage(messageTextView.resources.getString(R.string.parentalControl_codePrompt_subtitle))
        // The cast requires the attached player to be a MediaPlayerImpl; any other MediaPlayer
        // implementation makes this throw ClassCastException.
        switchView((mediaPlayer as MediaPlayerImpl).isInPictureInPictureMode)
        bindViews(view, listOf(upButton, titleTextView, messageTextView), false)
    }

    /**
     * Clears state in order: base state, presenter reference, input focus and message. It then
     * shows the input with the progress bar hidden and empties the entered value, so the next use
     * starts from a blank prompt.
     */
    override fun release() {
        resetState()
        presenter = null
        restrictedInputView.clearFocus()
        showMessage(null)
        showRestrictedInput()
        restrictedInputView.setValue("")
    }

    override fun isDismissible(): Boolean = true

    override fun isOverlay(): Boolean = false

    override fun onAttachMediaPlayer(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.onAttachMediaPlayer(mediaPlayer, mediaPlayerController)
        // The lookups run on every attach, so the fields always point into the current view.
        viewSwitcher = view.findViewById(R.id.viewSwitcher_parentalCode)
        upButton = view.findViewById(R.id.imageButton_parentalCode_up)
        titleTextView = view.findViewById(R.id.textView_parentalCode_title)
        messageTextView = view.findViewById(R.id.textView_parentalCode_message)
        restrictedInputView = view.findViewById(R.id.restrictedInputView_parentalCode)
        progressBar = view.findViewById(R.id.progressBar_parentalCode)
        alertViewPictureInPicture = view.findViewById(R.id.pictureInPictureAlertView_parentalCode)

        titleTextView.bindText(titleTextView.resources.getString(R.string.parentalControl_codePrompt_title))

        // Init mediaPlayer attachments.
        MediaPlayerAttacher(mediaPlayer).attach(upButton)

        // NumberPassword asks for a digit keyboard and masks what is typed.
        restrictedInputView.keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword
        )
        // The number of code positions comes from the configuration rather than a fixed value.
        restrictedInputView.length = parentalControlConfiguration.pinCodeLength
        restrictedInputView.callback = ParentalCodeCallback(restrictedInputView, this)
    }

    override fun onSwitchView(isInPictureInPictureMode: Boolean) {
        switchView(isInPictureInPictureMode)
    }

    /**
     * Shows the given text in the message view, clears the entered digits and puts a generic
     * invalid-code message on the input itself.
     */
    fun showError(error: String) {
        showMessage(error)

        restrictedInputView.setValue("")
        restrictedInputView.setErrorMessage(restrictedInputView.context.getString(RestrictedInputR.string.restrictedInput_invalid_code))
    }

    fun showMessage(message: String?) {
        messageTextView.bindText(message)
        // Mirrors the message into the input's contentDescription so accessibility services read
        // the same text; null clears it.
        restrictedInputView.contentDescription = message
    }

    fun showRestrictedInput() {
        // Hides the progress bar and shows the input; release uses this to restore the input
        // state.
        progressBar.isVisible = false
        restrictedInputView.isVisible = true
    }

    private fun switchView(isInPictureInPicture: Boolean) {
        // Shows the alert in picture-in-picture mode and the code input otherwise.
        if (isInPictureInPicture == (viewSwitcher.nextView is AlertView)) {
            // This assumes two children, one of them an AlertView. For example, in
            // picture-in-picture mode with the input showing, nextView is the AlertView, true
            // equals true, and showNext brings the alert forward. Out of that mode with the alert
            // showing, nextView is the input, false equals false, so it switches back. When the
            // wanted view is already showing, the two sides differ and nothing changes.
            viewSwitcher.showNext()
        }
    }
}
