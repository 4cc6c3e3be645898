/*
 * Prompts for a four-digit parental code inside a touch player control, with a second alert taking
 * its place while the player is in picture-in-picture mode. createView only inflates the layout;
 * onAttachMediaPlayer looks up the child views, sets the title and configures the code input. It
 * must therefore run before updateControls, reset or any other method that touches those views.
 * updateControls restores the prompt subtitle and hides the header views in picture-in-picture,
 * showError puts an error in the message slot, and reset returns the input to its empty, visible
 * state.
 */
package com.obnomex.feature.player.mobile.presentation.control.parentalcode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher
import codeinput.CodeInputCallbacks
import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import com.obnomex.tornado.mobile.molecule.pairing.CodeInputView
import com.obnomex.tornado.mobile.widget.AlertView
import control.ParentalCodeControl
import control.PlayerControl
import javax.inject.Inject
import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import app.playback.MediaPlayerController
import hu.welnovik.android.rtlmost.R
import app.playerstate.PlayerStateHolder
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty as bindText
import fr.m6.m6replay.widget.PlayerControlView as BaseTouchControl
import fr.m6.m6replay.media.control.UpButtonBinder
import app.view.hideKeyboard
import views.setViewsVisible

class TouchParentalCodeControl @Inject constructor(
    val parentalControlConfiguration: DefaultParentalControlConfiguration
) : BaseTouchControl(), ParentalCodeControl, PlayerControl {

    lateinit var viewSwitcher: ViewSwitcher
    lateinit var upButton: ImageView
    lateinit var titleTextView: TextView
    lateinit var messageTextView: TextView
    lateinit var codeInputView: CodeInputView
    lateinit var progressBar: ProgressBar
    lateinit var alertViewPictureInPicture: AlertView

    var stateHolder: PlayerStateHolder? = null

    override fun createView(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_control_player_parentalcode, null)
    }

    override fun onAttachMediaPlayer(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.onAttachMediaPlayer(mediaPlayer, mediaPlayerController)
        val view = view
        viewSwitcher = view.findViewById(R.id.viewSwitcher_parentalCode)
        upButton = view.findViewById(R.id.imageButton_parentalCode_up)
        titleTextView = view.findViewById(R.id.textView_parentalCode_title)
        messageTextView = view.findViewById(R.id.textView_parentalCode_message)
        codeInputView = view.findViewById(R.id.codeInputView_parentalCode)
        progressBar = view.findViewById(R.id.progressBar_parentalCode)
        alertViewPictureInPicture = view.findViewById(R.id.pictureInPictureAlertView_parentalCode)
        titleTextView.bindText(titleTextView.resources.getString(R.string.parentalControl_codePrompt_title))
        UpButtonBinder(mediaPlayer).bind(upButton)
        // Keeps the soft keyboard from switching to a full-screen editor, which would cover the
        // player.
        codeInputView.imeOption = EditorInfo.IME_FLAG_NO_FULLSCREEN
        codeInputView.setCodeSize(4)
        // Matches any character that is not a digit from 0 to 9. Together with setCodeSize(4), a
        // complete entry is four digits, such as 0427.
        codeInputView.forbiddenChars = Regex("[^0-9]")
        // The callbacks get both the input view and this control, so code entry is tied to this
        // control.
        codeInputView.setCallbacks(CodeInputCallbacks(codeInputView, this))
    }

    override fun updateControls() {
        super.updateControls()
        alertViewPictureInPicture.setMessage(requireContext().getString(R.string.parentalControl_codePrompt_title))
        // Runs on every update, so it replaces any error that showError put in the message.
        setMessage(messageTextView.resources.getString(R.string.parentalControl_codePrompt_subtitle))
        toggleAlertView((player as MediaPlayerImpl).isInPictureInPictureMode)
        // In picture-in-picture the up button, title and message are hidden; outside it they are
        // shown.
        view.setViewsVisible(listOf(upButton, titleTextView, messageTextView), visible = !(player as MediaPlayerImpl).isInPictureInPictureMode)
    }

    override fun reset() {
        super.clearState()
        stateHolder = null
        codeInputView.editText.hideKeyboard()
        setMessage(null)
        showCodeInput()
        codeInputView.clear()
    }

    fun showError(error: String) {
        setMessage(error)
        codeInputView.clear()
        codeInputView.markAllFilled()
    }

    fun showCodeInput() {
        progressBar.visibility = View.GONE
        codeInputView.visibility = View.VISIBLE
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

    fun setMessage(message: String?) {
        messageTextView.bindText(message)
        // The message also becomes the input's content description, so accessibility services
        // announce it, including errors from showError.
        codeInputView.contentDescription = message
    }

    /**
     * Switches only when the upcoming child disagrees with the wanted state: passing false while
     * the alert shows finds content next, so showNext brings the content back, and a second false
     * does nothing.
     */
    fun toggleAlertView(visible: Boolean) {
        // Moves to the next child when it is the alert and the alert is wanted, or when it is not the alert and the alert is not wanted.
        if ((visible && viewSwitcher.nextView is AlertView) || (!visible && viewSwitcher.nextView !is AlertView)) {
            viewSwitcher.showNext()
        }
    }
}
