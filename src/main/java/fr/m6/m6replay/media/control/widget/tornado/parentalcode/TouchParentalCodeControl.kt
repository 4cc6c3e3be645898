/*
 * Drives a player overlay that asks for a four-digit parental code and passes each entered code to
 * the current CodeRequest. onAttach finds the child views in the inflated layout and wires the
 * code input, so it must run before reset, showPrompt or the message helpers touch the lateinit
 * fields. A ViewSwitcher alternates between the code prompt and an alert view, chosen by
 * picture-in-picture state when the prompt is shown and later through setAlertVisible. reset drops
 * the pending request, hides the keyboard, clears the message and code, and shows the input again.
 */
package fr.m6.m6replay.media.control.widget.tornado.parentalcode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher

import codeprompt.CodeRequest

import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import fr.m6.m6replay.media.MediaPlayerImpl
import com.obnomex.tornado.molecule.pairing.CodeInputView
import com.obnomex.tornado.mobile.widget.AlertView
import app.ui2.setTextOrHide

import player.ParentalCodeControl
import controlapi.PictureInPictureListener

import javax.inject.Inject

import fr.m6.m6replay.media.MediaPlayer
import app.playback.MediaPlayerController

import fr.m6.m6replay.media.control.UpButtonBinder

import overlaycontrol.BaseOverlayControl

import hu.welnovik.android.rtlmost.R

import viewutils.adjustForInsets
import viewutils.hideSoftInput

class TouchParentalCodeControl @Inject constructor(val parentalControlConfiguration: DefaultParentalControlConfiguration) : BaseOverlayControl(), PictureInPictureListener, ParentalCodeControl {

    lateinit var upButton: ImageView
    lateinit var titleTextView: TextView
    lateinit var messageTextView: TextView
    lateinit var codeInputView: CodeInputView
    lateinit var progressBar: ProgressBar
    lateinit var viewSwitcher: ViewSwitcher
    lateinit var alertViewPictureInPicture: AlertView

    /**
     * Receives each completed code; while it is null, finished entries are discarded after the
     * keyboard is hidden.
     */
    var codeRequest: CodeRequest? = null

    override fun isVisibleOnPause(): Boolean = false

    override fun isPersistent(): Boolean = true

    override fun createView(context: android.content.Context): View {
        // Inflates with a null parent, so root layout parameters from the layout file are not
        // applied at this point.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_control_player_parentalcode, null)
        return rootView
    }

    override fun onAttach(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        // The base class is attached first so that view is available to the findViewById calls
        // below.
        super.onAttach(mediaPlayer, mediaPlayerController)

        viewSwitcher = view.findViewById(R.id.viewSwitcher_parentalCode)
        upButton = view.findViewById(R.id.imageButton_parentalCode_up)
        titleTextView = view.findViewById(R.id.textView_parentalCode_title)
        messageTextView = view.findViewById(R.id.textView_parentalCode_message)
        codeInputView = view.findViewById(R.id.codeInputView_parentalCode)
        progressBar = view.findViewById(R.id.progressBar_parentalCode)
        alertViewPictureInPicture = view.findViewById(R.id.pictureInPictureAlertView_parentalCode)

        titleTextView.setTextOrHide(titleTextView.resources.getString(R.string.parentalControl_codePrompt_title))
        UpButtonBinder(mediaPlayer).bind(upButton)

        codeInputView.setImeOption(EditorInfo.IME_FLAG_NO_FULLSCREEN)
        codeInputView.setCodeSize(4)
        // Any character outside 0-9 is rejected, so with a code size of 4 only codes such as 0000
        // to 9999 can reach the callback.
        codeInputView.setForbiddenChars(Regex("[^0-9]"))
        codeInputView.setCallbacks {
            // Hides the keyboard before submitting, so it is already closed whatever the request
            // does with the code.
            hideSoftInput(codeInputView.editText)
            codeRequest?.submitCode(it)
        }
    }

    override fun reset() {
        // Pending prompts are cancelled before codeRequest is cleared, so no prompt scheduled
        // earlier can show again for the dropped request.
        cancelPendingPrompts()

        codeRequest = null
        hideSoftInput(codeInputView.editText)
        setMessage(null)
        showCodeInput()
        codeInputView.clearCode()
    }

    override fun showPrompt() {
        super.showPrompt()
        alertViewPictureInPicture.setMessage(requireContext().getString(R.string.parentalControl_codePrompt_title))
        setMessage(messageTextView.resources.getString(R.string.parentalControl_codePrompt_subtitle))
        // Casts the player to MediaPlayerImpl, so any other MediaPlayer implementation throws
        // ClassCastException here.
        toggleAlertView((mediaPlayer as MediaPlayerImpl).isInPictureInPicture())
        adjustForInsets(view, listOf(upButton, titleTextView, messageTextView), false)
    }

    fun showCodeInput() {
        progressBar.visibility = View.GONE
        codeInputView.visibility = View.VISIBLE
    }

    /**
     * Shows the error text, empties the entered digits and refocuses the input so the next attempt
     * starts from an empty code.
     */
    fun showError(error: String) {
        setMessage(error)
        codeInputView.clearCode()
        codeInputView.requestCodeFocus()
    }

    fun setMessage(message: String?) {
        // A null message hides the text view, and the same value becomes the input's content
        // description so the message is also available to accessibility services.
        messageTextView.setTextOrHide(message)
        codeInputView.contentDescription = message
    }

    // Shows the alert view in picture-in-picture mode and the code prompt otherwise
    fun toggleAlertView(isInPictureInPictureMode: Boolean) {
        when {
            // With two children, nextView is the hidden one: if PiP is on and the alert is hidden,
            // showNext flips to it; if the alert already shows, nextView is the prompt and nothing
            // happens, so repeated calls are idempotent.
            isInPictureInPictureMode && viewSwitcher.nextView is AlertView -> viewSwitcher.showNext()
            !isInPictureInPictureMode && viewSwitcher.nextView !is AlertView -> viewSwitcher.showNext()
        }
    }

    /**
     * Maps the listener callback onto the same switch used by showPrompt, so a visible alert and
     * picture-in-picture mode share one path.
     */
    override fun setAlertVisible(visible: Boolean) {
        toggleAlertView(visible)
    }
}
