/*
 * Track chooser for the player that supplies its layout and radio button layout to
 * BaseTrackChooserView, binds the audio and subtitle radio groups found in that layout, and paints
 * itself with a rounded rectangle. Corner size and fill color are both resolved from theme
 * attributes when the view is built.
 */
package com.obnomex.tornado.mobile.player.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue

import hu.welnovik.android.rtlmost.R

import playerui.BaseTrackChooserView


import hu.welnovik.android.rtlmost.R as TornadoR
import fr.m6.tornado.atoms.resolveColorAttribute

class MobileTrackChooserView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = R.attr.tracksContainerStyle
) :
    BaseTrackChooserView(
        context, attributeSet, defStyleAttr
    ) {

    override fun getLayoutId(): Int {
        return R.layout.view_trackchooser
    }

    override fun getRadioButtonLayoutId(): Int {
        return R.layout.view_trackchooser_radiobutton
    }

    init {
        setAudioRadioGroup(findViewById(R.id.radioGroup_trackChooser_audio))
        setSubtitlesRadioGroup(findViewById(R.id.radioGroup_trackChooser_subtitles))
        setBackground()
    }

    private fun setBackground() {
        val cornerSize = TypedValue()
        context.theme.resolveAttribute(R.attr.cornerSizeMediumComponent, cornerSize, true)
        // The corner dimension is converted to pixels here, before the same TypedValue is passed
        // to the color lookup below, so nothing written into it afterwards can change the radius.
        val convertedCornerSize = cornerSize.getDimension(context.resources.displayMetrics)
        val theme = context.theme

        val tertiary = theme.resolveColorAttribute(
            TornadoR.attr.tornadoColorTertiary, cornerSize
        )
        // A new GradientDrawable per view, so its radius and color are not shared with other
        // views.
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = convertedCornerSize
            setColor(tertiary)
        }

        background = drawable
    }
}
