/*
 * Seek bar whose listener and progress drawable are handled by PlayerSeekBarDelegate, while
 * DelegatorImpl lets the delegate reach the base SeekBar methods. Listeners set from outside are
 * stored in the delegate and are called from its wrapper.
 */
package fr.m6.tornado.player.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.graphics.drawable.DrawableCompat

import fr.m6.m6replay.widget.ProgressBubble

class PlayerSeekBar(
    context: Context,
    attrs: AttributeSet?
) : AppCompatSeekBar(context, attrs, 0) {

    val delegate = PlayerSeekBarDelegate(attrs, this, DelegatorImpl())

    override fun setOnSeekBarChangeListener(onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener?) {
        delegate.onSeekBarChangeListener = onSeekBarChangeListener
    }

    fun setProgressBubble(progressBubble: ProgressBubble?) {
        delegate.progressBubble = progressBubble
    }

    fun setProgressBubbleColor(color: Int) {
        delegate.progressBubble?.setColor(color)
    }

    fun setThumbColor(color: Int) {
        // mutate() gives this thumb its own drawable state, so the tint does not reach other views
        // sharing it.
        DrawableCompat.setTint(DrawableCompat.wrap(delegate.seekBar.thumb).mutate(), color)
    }

    /**
     * Calls the superclass methods directly, because this class's override would only store the
     * listener in the delegate instead of installing it.
     */
    private inner class DelegatorImpl : PlayerSeekBarDelegate.Delegator {

        override fun superSetOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
            super@PlayerSeekBar.setOnSeekBarChangeListener(listener)
        }

        override fun superSetProgressDrawable(drawable: Drawable?) {
            super@PlayerSeekBar.setProgressDrawable(drawable)
        }
    }
}
