/*
 * Holds the styling and listener logic for a seek bar so it can work outside one base class. On
 * creation it reads the progress drawable from attributes, clears the padding and installs one
 * internal listener through the Delegator. That listener shows or hides the progress bubble and
 * then forwards each callback to onSeekBarChangeListener. setProgressDrawable swaps colored layers
 * into layered drawables.
 */
package fr.m6.tornado.player.widget

import android.content.res.TypedArray
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import fr.m6.m6replay.widget.ProgressBubble
import hu.welnovik.android.rtlmost.R.styleable

import hu.welnovik.android.rtlmost.R

class PlayerSeekBarDelegate(
    attrs: AttributeSet?,
    val seekBar: SeekBar,
    val delegator: Delegator
) {

    /**
     * A newly attached bubble starts hidden. It is shown only during a user drag and hidden again
     * when tracking stops.
     */
    var progressBubble: ProgressBubble? = null
        set(value) {
            value?.isInvisible = true
            field = value
        }
    var onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null

    /**
     * The three colors below are read only inside setProgressDrawable, so a color change takes
     * effect on the next call. The call made at creation uses 0, which is a fully transparent ARGB
     * color.
     */
    var progressDrawableResId = 0
    var progressColor = 0
    var secondaryProgressColor = 0
    var bgColor = 0

    init {
        // Obtain Style
        val a: TypedArray = seekBar.context
            .obtainStyledAttributes(attrs, styleable.PlayerSeekBar, 0, 0)
        // Progress drawable attribute
        a.getResourceId(0, R.drawable.player_seekbar_bg)
            .let { setProgressDrawable(it) }
        // The TypedArray must be recycled once the drawable id has been read. Without a
        // PlayerSeekBar attribute, the id falls back to player_seekbar_bg.
        a.recycle()

        // Remove empty space automatically added by default seekbar layout
        seekBar.setPadding(0, 0, 0, 0)

        // Set seekbar change listener
        delegator.superSetOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set from code (fromUser false) leaves the bubble as it is.
                if (fromUser) progressBubble?.isVisible = true
                onSeekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                progressBubble?.isVisible = true
                onSeekBarChangeListener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                progressBubble?.isInvisible = true
                onSeekBarChangeListener?.onStopTrackingTouch(seekBar)
            }
        })
    }

    fun setProgressDrawable(progressDrawableResId: Int) {
        this.progressDrawableResId = progressDrawableResId
        // A resource id of 0 passes null, which clears the progress drawable.
        delegator.superSetProgressDrawable(progressDrawableResId.takeIf { it != 0 }?.let {
            // Progress drawable can be a layer drawable or any other drawable type. For a
            // layer drawable, the layer IDs identify which layers get replaced by color drawables.

            // Get drawable
            ContextCompat.getDrawable(seekBar.context, it)?.also { drawable ->
                if (drawable !is LayerDrawable) {
                    // Drawables that are not layered are used unchanged.
                    return@also
                }
                // Replacement color drawables
                val progressColorDrawable = progressColor.toDrawable()
                val secondaryColorDrawable = secondaryProgressColor.toDrawable()
                val bgColorDrawable = bgColor.toDrawable()

                // ClipDrawable with START gravity draws only the part matching the layer's level,
                // which the progress bar sets from the progress.
                drawable.setDrawableByLayerId(
                    android.R.id.progress,
                    ClipDrawable(progressColorDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
                )

                drawable.setDrawableByLayerId(
                    android.R.id.secondaryProgress,
                    ClipDrawable(secondaryColorDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
                )
                (drawable.findDrawableByLayerId(android.R.id.background) as? LayerDrawable)
                    ?.setDrawableByLayerId(R.id.seekBar_center_background, bgColorDrawable)
            }
        })
    }

    interface Delegator {
        fun superSetOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener)

        fun superSetProgressDrawable(drawable: Drawable?)
    }
}
