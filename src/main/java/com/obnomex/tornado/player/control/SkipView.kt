package com.obnomex.tornado.player.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import hu.welnovik.android.rtlmost.R

class SkipView : FrameLayout {

    /**
     * Set from the inflated layout in every constructor, so it is non-null once constructed.
     */
    val skipButton: Button

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing_skip, this, true)

        skipButton = findViewById(R.id.skipButton_replayControl)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing_skip, this, true)

        skipButton = findViewById(R.id.skipButton_replayControl)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing_skip, this, true)

        skipButton = findViewById(R.id.skipButton_replayControl)
    }

    /**
     * Set the click listener of the skip button
     *
     * @param listener Listener to set to the skip button
     */
    fun setButtonClickListener(listener: () -> Unit) {
        // The wrapper discards the clicked View. Each call replaces the previous listener.
        skipButton.setOnClickListener { listener() }
    }

    /**
     * Set text of the skip button
     *
     * @param text Text to display
     */
    fun setButtonText(text: String?) {
        // Passing null leaves the button with no text.
        skipButton.text = text
    }
}
