/*
 * Wraps the inflated skip layout in a frame and exposes setters for the label and the click action
 * of its single button.
 */
package com.obnomex.feature.player.mobile.presentation.control.replay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import app.resources4.LayoutResources as LayoutIds
import app.resources4.ViewIds

class SkipView : FrameLayout {

    /**
     * Kotlin runs init blocks and property initializers in the order they are written, after the
     * super constructor. Keeping this block above button means the layout is already inflated when
     * button is looked up.
     */
    init {
        LayoutInflater.from(context)
            .inflate(LayoutIds.layout_control_player_playing_skip, this, true)
    }

    private val button = findViewById<View>(ViewIds.skipButton_replayControl) as Button

    fun setButtonText(text: String?) {
        button.text = text
    }

    fun setButtonClickListener(listener: (() -> Unit)?) {
        // A null listener still installs a click handler; clicks then do nothing instead of
        // falling back to the button's default.
        button.setOnClickListener { listener?.invoke() }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
