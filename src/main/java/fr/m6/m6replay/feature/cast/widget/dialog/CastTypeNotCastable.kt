/*
 * An abstract dialog child shown when content cannot be cast, where subclasses give the message
 * format, the content title and the play action. onCreateView shows the message with the title in
 * bold and wires the play button to end the cast session. Once the observed cast state reports no
 * devices or not connected, the observer in onCreate dismisses and calls onPlayButtonClicked.
 */
package fr.m6.m6replay.feature.cast.widget.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.gms.cast.framework.CastState
import hu.welnovik.android.rtlmost.R

abstract class CastTypeNotCastable : CastDialogChild() {

    abstract fun getErrorMessage() : String
    abstract fun getContentTitle() : String
    abstract fun onPlayButtonClicked()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast state is read as a Number. With no device or none connected, every dialog is
        // closed and playback starts, and this is the only place onPlayButtonClicked runs.
        castStateLiveData.observe(this, Observer<Int?> { castState ->
            val state = (castState as Number).toInt()
            if (state == CastState.NO_DEVICES_AVAILABLE || state == CastState.NOT_CONNECTED) {
                dismissDialog()
                onPlayButtonClicked()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.cast_type_not_castable_dialog_fragment, container, false)
        val message = view.findViewById<TextView>(R.id.message)
        val play = view.findViewById<Button>(R.id.play_button)

        val contentTitle = getContentTitle()
        val errorMessage = getErrorMessage()
        // errorMessage must hold a placeholder such as %s: with "%s is not castable" and title
        // "Foo", the text is "Foo is not castable", start 0, end 3.
        val formattedString = String.format(errorMessage, contentTitle)
        val start = formattedString.indexOf(contentTitle)
        val end = start+contentTitle.length
        val spannable = SpannableStringBuilder(formattedString)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        message.text = spannable

        play.setOnClickListener {
            // The click does not play anything here, because playback starts from the cast-state
            // observer in onCreate.
            castController.endCurrentSession()
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
