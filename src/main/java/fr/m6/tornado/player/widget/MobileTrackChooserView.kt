/*
 * Adds the mobile look to the base track chooser: it binds the audio and subtitle radio groups,
 * then paints a rounded rectangle background. Its corner size and fill color come from theme
 * attributes. The two layout ids below supply the container and radio button layouts.
 */
package fr.m6.tornado.player.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue

import fr.m6.tornado.atoms.resolveColorAttribute

import hu.welnovik.android.rtlmost.R

class MobileTrackChooserView(
    context: Context,
    attrs: AttributeSet?
) : BaseTrackChooserView(context, attrs, R.attr.tracksContainerStyle) {

    init {
        audioRadioGroup = findViewById(R.id.radioGroup_trackChooser_audio)
        subtitlesRadioGroup = findViewById(R.id.radioGroup_trackChooser_subtitles)

        // One TypedValue is shared by both lookups and is passed to the color lookup, so the
        // corner dimension must be read out of it before that call.
        val typedValue = TypedValue()
        // Rounded background filled with the tertiary color
        context.theme.resolveAttribute(R.attr.cornerSizeMediumComponent, typedValue, true)
        val backgroundCorner = typedValue.getDimension(resources.displayMetrics)
        val backgroundColor = context.theme.resolveColorAttribute(
            R.attr.tornadoColorTertiary,
            typedValue
        )
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = backgroundCorner
            setColor(backgroundColor)
        }
    }

    override fun getLayoutId() = R.layout.view_trackchooser
    override fun getRadioButtonLayoutId() = R.layout.view_trackchooser_radiobutton
}
