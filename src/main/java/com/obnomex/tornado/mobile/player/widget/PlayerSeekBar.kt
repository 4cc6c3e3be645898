/*
 * Seek bar that hands listener handling to SeekBarHelper: a listener set from outside is stored on
 * the helper, and the helper registers its own listener with the real SeekBar through the lambda
 * that calls the superclass method.
 */
package com.obnomex.tornado.mobile.player.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar

import androidx.core.graphics.drawable.DrawableCompat

import playerui.SeekBarHelper

import androidx.core.graphics.drawable.DrawableCompat.setTint

class PlayerSeekBar @JvmOverloads constructor(

    context: Context, attrs: AttributeSet? = null, defStyle: Int = DEFAULT_STYLE_ATTR
) : AppCompatSeekBar(
    context, attrs, defStyle
) {

    // The helper installs its own listener directly on the underlying SeekBar
    private val seekBarHelper: SeekBarHelper =
        SeekBarHelper(attrs, this) { listener -> super.setOnSeekBarChangeListener(listener) }

    /**
     * Does not register directly; the helper keeps the listener.
     */
    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener?) {
        seekBarHelper.onSeekBarChangeListener = l
    }

    fun setThumbColor(color: Int) {
        // Mutating the wrapped thumb gives it its own state, so the tint does not reach other
        // drawables that share the original state.
        val thumb = DrawableCompat.wrap(seekBarHelper.seekBar.thumb).mutate()
        setTint(thumb, color)
    }

    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }
}
