/*
 * Inflates a layout that holds one button, and lets callers set that button's text and its click
 * action.
 */
package fr.m6.tornado.player.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import hu.welnovik.android.rtlmost.R

class ExtraPlayingControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {
    private val extraButton: Button

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing_extra, this, true)
        extraButton = findViewById(R.id.extraButton_replayControl)!!
    }

    fun setButtonText(buttonText: String?) {
        extraButton.text = buttonText
    }

    fun setButtonClickListener(listener: (() -> Unit)?) {
        // The click lambda reads the listener given at set time, so a null listener leaves the
        // button clickable but doing nothing.
        extraButton.setOnClickListener { listener?.invoke() }
    }
}
