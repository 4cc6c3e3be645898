/*
 * Wraps a single skip button that is inflated from its layout into this frame, and lets callers
 * set the button's text and click action. Each of the three constructors inflates and then looks
 * up the button. That order must stay, because skipButton is found among the inflated children.
 */
package com.obnomex.tornado.mobile.player.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import hu.welnovik.android.rtlmost.R

class SkipView : FrameLayout {

    val skipButton: Button

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing_skip, this, true)
        skipButton = findViewById(R.id.skipButton_replayControl)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing_skip, this, true)
        skipButton = findViewById(R.id.skipButton_replayControl)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing_skip, this, true)
        skipButton = findViewById(R.id.skipButton_replayControl)
    }

    /**
     * Each call replaces the earlier listener, since a View holds one click listener; the lambda
     * runs with no arguments.
     */
    fun setButtonClickListener(clickListener: () -> Unit) {
        skipButton.setOnClickListener { clickListener.invoke() }
    }

    fun setButtonText(text: String) {
        skipButton.text = text
    }
}
