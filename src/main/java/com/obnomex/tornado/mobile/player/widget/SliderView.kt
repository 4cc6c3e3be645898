/*
 * Horizontal slider made of a start icon, a seek bar and an end icon inflated from a layout.
 * setProgress moves the bar and then sets both icons to one of four image levels taken from the
 * bar's fill percentage; icons are shown once a drawable is set.
 */
package com.obnomex.tornado.mobile.player.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar

import hu.welnovik.android.rtlmost.R

class SliderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = DEFAULT_VALUE
) : LinearLayout(
    context, attrs, defStyle
) {

    private val startIcon: ImageView
    private val endIcon: ImageView
    private val seekBar: AppCompatSeekBar

    init {
        LayoutInflater.from(context).inflate(R.layout.view_sliderview, this, true)
        orientation = HORIZONTAL
        startIcon = findViewById(R.id.imageView_start)
        endIcon = findViewById(R.id.imageView_end)
        seekBar = findViewById(R.id.seekBar)
    }

    /**
     * Integer percentage picks the level, e.g. progress 50 of max 200 gives 25 and level 1, and
     * 100 of 150 gives 66 and level 2. Branches are checked in order, so 33 matches the 1..33
     * branch and anything above 66 gets level 3.
     */
    fun updateIconLevels(seekBar: SeekBar) {
        val volumeLevel = (100 * seekBar.progress) / seekBar.max
        when (volumeLevel) {
            0 -> {
                startIcon.setImageLevel(0)
                endIcon.setImageLevel(0)
            }

            in 1..33 -> {
                startIcon.setImageLevel(1)
                endIcon.setImageLevel(1)
            }

            in 33..66 -> {
                startIcon.setImageLevel(2)
                endIcon.setImageLevel(2)
            }

            else -> {
                startIcon.setImageLevel(3)
                endIcon.setImageLevel(3)
            }
        }
    }

    /**
     * Setting a drawable also makes the icon visible; it is never hidden again here.
     */
    fun setEndIcon(drawable: Drawable?) {
        endIcon.setImageDrawable(drawable)
        endIcon.visibility = VISIBLE
    }

    /**
     * Changing max does not refresh the icon levels; only setProgress does.
     */
    fun setMax(max: Int) {
        seekBar.max = max
    }

    fun setProgress(progress: Int) {
        seekBar.progress = progress
        updateIconLevels(seekBar)
    }

    fun setStartIcon(drawable: Drawable?) {
        startIcon.setImageDrawable(drawable)
        startIcon.visibility = VISIBLE
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
