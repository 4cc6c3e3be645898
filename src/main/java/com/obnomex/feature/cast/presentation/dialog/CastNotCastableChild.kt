package com.obnomex.feature.cast.presentation.dialog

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
import androidx.core.os.BundleCompat
import com.google.android.gms.cast.framework.CastState
import com.obnomex.feature.cast.domain.dialog.DisplayableContent
import hu.welnovik.android.rtlmost.R

/**
 * Tells that the content can't be cast. Play ends the cast session; once the session is gone the
 * content opens in the app.
 */
class CastNotCastableChild : CastDialogChild() {

    private lateinit var displayableContent: DisplayableContent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayableContent = BundleCompat.getParcelable(
            requireArguments(), "ARG_CASTABLE_CONTENT", DisplayableContent::class.java
        )!!
        // No devices or not connected: nothing is cast any more, so play in the app.
        castStateLiveData.observe(this) { state ->
            if (state == CastState.NO_DEVICES_AVAILABLE || state == CastState.NOT_CONNECTED) {
                openUri(displayableContent)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.cast_type_not_castable_dialog_fragment, container, false)
        val message = view.findViewById<TextView>(R.id.message)
        val play = view.findViewById<Button>(R.id.play_button)

        val title = displayableContent.title
        val text = getString(R.string.cast_notCastable_message, title)
        val spannable = SpannableStringBuilder(text)
        // Bolds the title where the message holds it.
        val start = text.indexOf(title)
        if (start >= 0) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        message.text = spannable

        play.setOnClickListener {
            castController.endCurrentSession()
        }
        return view
    }
}
