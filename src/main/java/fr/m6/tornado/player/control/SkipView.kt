/*
 * Wraps one skip button inflated from its own layout and exposes only the button's text and click
 * action.
 */
package fr.m6.tornado.player.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout

import hu.welnovik.android.rtlmost.R

class SkipView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    private val skipButton: Button

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing_skip, this, true)

        // The !! makes construction throw if the layout lacks this button.
        skipButton = findViewById(R.id.skipButton_replayControl)!!
    }

    fun setButtonClickListener(listener: (() -> Unit)?) {
        // A null listener still installs a click listener that does nothing, and it replaces any
        // previous listener.
        skipButton.setOnClickListener { listener?.invoke() }
    }

    fun setButtonText(text: String?) {
        skipButton.text = text
    }

    companion object {

        const val DEF_STYLE_RES = 0
    }
}
