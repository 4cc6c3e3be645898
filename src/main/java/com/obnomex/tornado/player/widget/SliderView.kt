/*
 * Horizontal slider with optional start and end icons around a seek bar, inflated from one layout.
 * Whenever progress changes, either through setProgress or through the listener installed by
 * setSeekBarListener, updateIconLevels sets both icons to the same image level chosen from the
 * integer percent of max. Icons stay hidden until their setter is called.
 */
package com.obnomex.tornado.player.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import app.resources4.LayoutResources as LayoutIds
import app.resources4.ViewIds

class SliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val startIconView: ImageView
    private val endIconView: ImageView
    private val seekBar: AppCompatSeekBar

    init {
        LayoutInflater.from(context).inflate(LayoutIds.view_sliderview, this, true)
        orientation = HORIZONTAL

        startIconView = findViewById(ViewIds.imageView_start)
        endIconView = findViewById(ViewIds.imageView_end)
        seekBar = findViewById(ViewIds.seekBar)
    }

    private fun updateIconLevels(seekBar: SeekBar) {
        // Integer percent that rounds down. For example, progress 50 with max 200 gives 25, which
        // selects level 1.
        val progressPercent = (seekBar.progress * 100) / seekBar.max
        when {
            // initialValue is 0, so only 0% selects level 0.
            progressPercent == initialValue -> {
                startIconView.setImageLevel(0)
                endIconView.setImageLevel(0)
            }

            progressPercent in 1..33 -> {
                startIconView.setImageLevel(1)
                endIconView.setImageLevel(1)
            }

            // 33 already matches the range above, so this branch covers 34 to 66.
            progressPercent in 33..66 -> {
                startIconView.setImageLevel(2)
                endIconView.setImageLevel(2)
            }

            else -> {
                // Covers 67% and above.
                startIconView.setImageLevel(3)
                endIconView.setImageLevel(3)
            }
        }
    }

    fun setEndIcon(drawable: Drawable?) {
        endIconView.setImageDrawable(drawable)
        // The icon is shown even when the drawable is null.
        endIconView.visibility = View.VISIBLE
    }

    fun setProgress(progress: Int) {
        seekBar.progress = progress
        // Levels are refreshed directly so the icons follow progress even when no listener has
        // been set.
        updateIconLevels(seekBar)
    }

    fun setSeekBarListener(
        progressHandler: (SeekBar, Int, Boolean) -> Unit,
        startHandler: (SeekBar) -> Unit,
        stopHandler: (SeekBar) -> Unit
    ) {
        // This replaces any earlier listener. The wrapper keeps icon levels in step while the user
        // drags.
        seekBar.setOnSeekBarChangeListener(
            SeekBarListener(progressHandler, this, startHandler, stopHandler)
        )
    }

    fun setStartIcon(drawable: Drawable?) {
        startIconView.setImageDrawable(drawable)
        startIconView.visibility = View.VISIBLE
    }

    fun setMax(max: Int) {
        // Changing max does not refresh the icon levels. They catch up on the next progress
        // change.
        seekBar.max = max
    }

    companion object {
        private const val initialValue = 0
    }

    /**
     * Holds the SliderView so it can reach the private updateIconLevels.
     */
    private class SeekBarListener(
        private val progressHandler: (SeekBar, Int, Boolean) -> Unit,
        private val view: SliderView,
        private val startHandler: (SeekBar) -> Unit,
        private val stopHandler: (SeekBar) -> Unit
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            progressHandler(seekBar, progress, fromUser)
            // The caller's handler runs before the icons update.
            view.updateIconLevels(seekBar)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            startHandler(seekBar)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            stopHandler(seekBar)
        }
    }
}
