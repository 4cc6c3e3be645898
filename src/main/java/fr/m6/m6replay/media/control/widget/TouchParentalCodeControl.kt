/*
 * Shows the player's parental-code screen and passes each submitted code to a registered
 * Callbacks; the caller switches the loading, error and alert states. attachPlayer must run before
 * any other method, because it binds every lateinit view and sets up the code input to accept four
 * digits. A ViewSwitcher swaps the input form for an AlertView, which hideControls selects while
 * the player is in picture-in-picture mode. release detaches the callbacks and resets the message,
 * loading state and typed code.
 */
package fr.m6.m6replay.media.control.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher

import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import fr.m6.m6replay.media.MediaPlayer
import app.playback.MediaPlayerController
import app.resources4.LayoutResources
import app.resources4.StringResources
import app.resources4.ViewIds

import com.obnomex.tornado.molecule.pairing.CodeInputView
import com.obnomex.tornado.widget.AlertView

import app.view.applyWindowInsetsMargins
import app.view.hideKeyboard
import app.view.showKeyboard
import app.ui2.TextViewUtils
import player.ControlVisibility
import player.ControlsHelper
import player.ParentalCodeView
import player.ParentalCodeView.Callbacks

import javax.inject.Inject

/**
 * Touch control screen to enter the parental code.
 */
class TouchParentalCodeControl @Inject constructor(
    private val parentalControlConfiguration: DefaultParentalControlConfiguration
) : MediaControlWidget(), ParentalCodeView, ControlVisibility {

    private lateinit var upButton: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var messageTextView: TextView
    private lateinit var codeInputView: CodeInputView
    private lateinit var progressBar: ProgressBar
    private lateinit var viewSwitcher: ViewSwitcher
    private lateinit var alertViewPictureInPicture: AlertView

    /**
     * This is null until registerCallbacks runs and null again after release, and any code event
     * that arrives meanwhile is dropped.
     */
    private var callbacks: Callbacks? = null

    private val helper = ControlsHelper()

    @SuppressLint("InflateParams")
    override fun createView(context: Context): View {
        // The view is inflated with no parent, so the layout params of the XML root are not
        // resolved against a container at this point.
        return LayoutInflater.from(context).inflate(LayoutResources.layout_control_player_parentalcode, null)
    }

    override fun attachPlayer(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.attachPlayer(mediaPlayer, mediaPlayerController)
        val context = hostContext
        helper.attach(context, rootView, mediaPlayer)

        viewSwitcher = rootView.findViewById(ViewIds.viewSwitcher_parentalCode)
        upButton = rootView.findViewById(ViewIds.imageButton_parentalCode_up)
        titleTextView = rootView.findViewById(ViewIds.textView_parentalCode_title)
        messageTextView = rootView.findViewById(ViewIds.textView_parentalCode_message)
        codeInputView = rootView.findViewById(ViewIds.codeInputView_parentalCode)
        progressBar = rootView.findViewById(ViewIds.progressBar_parentalCode)
        alertViewPictureInPicture = rootView.findViewById(ViewIds.pictureInPictureAlertView_parentalCode)

        TextViewUtils.setTextOrHide(titleTextView, titleTextView.resources.getString(StringResources.parentalControl_codePrompt_title))

        helper.setUpButton(upButton)

        codeInputView.setImeOption(EditorInfo.IME_FLAG_NO_FULLSCREEN)
        // The control has four cells, and the filter forbids every character that is not a digit,
        // so a full code is four digits from 0 to 9.
        codeInputView.codeSize = 4
        codeInputView.forbiddenChars = Regex("[^0-9]")
        codeInputView.callbacks = object : CodeInputView.CodeInputCallbacks {
            override fun onCodeChanged(editable: Editable?) {
                if (editable != null) {
                    val code = editable.toString()
                    // The code is submitted automatically as soon as the last cell is filled. For
                    // example, "123" waits, while "1234" is submitted at once.
                    if (code.length == codeInputView.codeSize) {
                        callbacks?.onCodeSubmitted(code)
                    }
                }
            }

            override fun onEditorAction(editable: Editable?) {
                // Submits whatever has been typed, even fewer than four digits. Through the string
                // template, a null editable becomes the text "null".
                callbacks?.onCodeSubmitted("$editable")
            }
        }
    }

    private fun setAlertShown(isShown: Boolean) {
        // Switch views only when the next view changes whether the alert is shown
        if (isShown && viewSwitcher.getNextView() is AlertView || !isShown && viewSwitcher.getNextView() !is AlertView) {
            viewSwitcher.showNext()
        }
    }

    /**
     * The message is also set as the code input's content description, so accessibility services
     * read the current prompt or error.
     */
    private fun setMessage(message: String?) {
        TextViewUtils.setTextOrHide(messageTextView, message)
        codeInputView.setContentDescription(message)
    }

    /**
     * Because shouldShow is always true and shouldHide always false, this control asks to stay on
     * screen.
     */
    override fun shouldShow() = true

    override fun shouldHide() = false

    override fun hideControls() {
        super.hideControls()

        alertViewPictureInPicture.setMessage(hostContext.getString(StringResources.parentalControl_codePrompt_title))
        setMessage(messageTextView.resources.getString(StringResources.parentalControl_codePrompt_subtitle))
        // The alert replaces the form only while the player is in picture-in-picture mode;
        // otherwise the form is shown again.
        setAlertShown(playerInfo.isInPictureInPictureMode())

        applyWindowInsetsMargins(rootView, listOf(upButton), false)
    }

    override fun requestCodeFocus() {
        codeInputView.requestFocus()
        codeInputView.editText.showKeyboard()
    }

    override fun hideKeyboard() {
        codeInputView.editText.hideKeyboard()
    }

    /**
     * The input is set to INVISIBLE rather than GONE, so it keeps its space while the progress bar
     * covers it.
     */
    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
        codeInputView.visibility = View.INVISIBLE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
        codeInputView.visibility = View.VISIBLE
    }

    /**
     * The typed code is cleared and the cells stay disabled until hideError enables them again.
     */
    override fun showError(error: String) {
        setMessage(error)
        codeInputView.clearCode()
        codeInputView.disableCells()
    }

    override fun hideError() {
        setMessage(messageTextView.resources.getString(StringResources.parentalControl_codePrompt_subtitle))
        codeInputView.enableCells()
    }

    override fun resetInput() {
        codeInputView.clearCode()
    }

    override fun setAlertVisible(visible: Boolean) {
        setAlertShown(visible)
    }

    override fun registerCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    override fun release() {
        cancelScheduledHide()
        // The callbacks are dropped before the input is reset, so no code event raised during the
        // reset reaches the previous listener.
        callbacks = null

        hideKeyboard()
        setMessage(null)
        hideLoading()

        codeInputView.clearCode()
    }
}
