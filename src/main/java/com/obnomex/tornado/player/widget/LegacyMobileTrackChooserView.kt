/*
 * Track chooser panel built on TrackSelectorView. It supplies the legacy layout and the
 * radio-button layout, binds the audio and subtitle radio groups, and paints a rounded rectangle
 * background whose corner size and color come from the theme.
 */
package com.obnomex.tornado.player.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import app.tracks.TrackSelectorView
import app.resources8.AttrIds
import app.resources4.LayoutResources as LayoutIds
import app.resources4.ViewIds
import attribution.util.ThemeUtils

class LegacyMobileTrackChooserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.tracksContainerStyle
) : TrackSelectorView(context, attrs, defStyleAttr) {

    override val layoutId: Int
        get() = LayoutIds.view_trackchooser_legacy

    override val radioButtonLayoutId: Int
        get() = LayoutIds.view_trackchooser_radiobutton

    init {
        // The superclass constructor has already finished when this block runs, so these lookups
        // happen after the superclass setup.
        audioRadioGroup = findViewById(ViewIds.radioGroup_trackChooser_audio)
        subtitlesRadioGroup = findViewById(ViewIds.radioGroup_trackChooser_subtitles)

        // One TypedValue is reused. The corner radius is read out of it before it is handed to
        // ThemeUtils for the color, so moving that read later would pick up the wrong value.
        val value = TypedValue()
        context.theme.resolveAttribute(AttrIds.cornerSizeMediumComponent, value, true)
        val traversalBoundsCornerRadius = value.getDimension(context.resources.displayMetrics)
        val color = ThemeUtils.resolveColorTertiary(context.theme, value)
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = traversalBoundsCornerRadius
            setColor(color)
        }
    }
}
