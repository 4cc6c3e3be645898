/*
 * Seek bar that routes its change listener through PlayerSeekBarHelper. The public setter only
 * stores the listener on the helper. The helper hands listeners and progress drawables back
 * through the Delegator, which reaches the platform setter directly.
 */
package com.obnomex.tornado.player.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.graphics.drawable.DrawableCompat
import app.tracks.PlayerSeekBarHelper

class PlayerSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr) {
    private val seekBarCompat = PlayerSeekBarHelper(
        attrs,
        this,
        object : PlayerSeekBarHelper.Delegator {
            override fun setProgressDrawable(drawable: Drawable?) {
                progressDrawable = drawable
            }

            override fun setSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) {
                // Calling super skips the override below. Otherwise registering would go back into
                // the helper instead of reaching SeekBar.
                super@PlayerSeekBar.setOnSeekBarChangeListener(listener)
            }
        }
    )

    override fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) {
        // Stores the listener on the helper rather than registering it on the platform seek bar
        // directly.
        seekBarCompat.changeListener = listener
    }

    // Public API.

    fun setThumbColor(@ColorInt color: Int) {
        // wrap followed by mutate lets the tint change only this thumb and not a drawable shared
        // by other views loaded from the same resource.
        DrawableCompat.setTint(DrawableCompat.wrap(seekBarCompat.seekBar.thumb).mutate(), color)
    }

    companion object
}
