/*
 * Builds the overlay shown while an ad plays. Each constructor inflates one layout into this
 * ConstraintLayout, paints a theme-colored top-to-bottom gradient background and caches the child
 * views in public fields. Callers drive the view through those fields and through updatePill,
 * which shows or hides the progress pill and fills its texts, progress and optional animation. All
 * three constructors run the same steps in the same order, so a change to one has to be copied to
 * the others.
 */
package com.obnomex.feature.player.presentation.mobile.control.ad

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.ProgressAnimation
import com.obnomex.tornado.compose.molecule.button.TornadoButton
import com.obnomex.tornado.mobile.compose.molecule.PlayerPillView
import com.obnomex.tornado.player.widget.PlayPauseButton
import controlview.HasUpButton
import hu.welnovik.android.rtlmost.R.id as PlayerIds
import app.resources4.LayoutResources as PlayerLayouts
import richtext.StyledText
import themecolors.innerGradientColor
import themecolors.outerGradientColor

class TouchAdPlayingControlView : ConstraintLayout, HasUpButton {

    /**
     * Overrides the HasUpButton property. It stays null until a constructor's lookup runs, and
     * each constructor assigns it.
     */
    override var upButton: ImageButton? = null
    val titleView: TextView
    val infoTitleView: TextView
    val infoSubtitleView: TextView
    val playPauseButton: PlayPauseButton
    val playPauseCenterButton: ImageButton
    val linkButton: TornadoButton
    val pillView: PlayerPillView

    var isControlShown = false

    /**
     * Inflating with attachToRoot true adds the layout's children to this view, which is why the
     * findViewById calls below, done on this, can find them. The lookups must therefore stay after
     * the inflate, and each val has to be assigned in every constructor.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(PlayerLayouts.layout_control_player_playing_ad, this, true)

        // we want a gradient visible only on the borders
        val outerColor = context.theme.outerGradientColor()
        val innerColor = context.theme.innerGradientColor()
        // GradientDrawable spaces its six colors evenly. On a 500 px tall view the stops fall at
        // 0, 100, 200, 300, 400 and 500 px: outer to inner over the first 100, inner fading to
        // transparent by 200, fully transparent from 200 to 300, then the mirror image down to the
        // bottom edge.
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                outerColor,
                innerColor,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                innerColor,
                outerColor
            )
        )
        titleView = findViewById(PlayerIds.textView_adPlayingControl_title)
        infoTitleView = findViewById(PlayerIds.textView_adPlayingControl_info_title)
        infoSubtitleView = findViewById(PlayerIds.textView_adPlayingControl_info_subtitle)
        upButton = findViewById(PlayerIds.imageButton_adPlayingControl_up)
        playPauseButton = findViewById(PlayerIds.imageButton_adPlayingControl_playPause)
        playPauseCenterButton = findViewById(PlayerIds.imageButton_adPlayingControl_playPause_center)
        linkButton = findViewById(PlayerIds.imageButton_adPlayingControl_link)
        pillView = findViewById(PlayerIds.pill_adPlayingControl_text)
    }

    /**
     * When both texts are null or empty, the pill is hidden with INVISIBLE, which keeps its layout
     * space. In that case texts, progress and animation are not touched, so the pill keeps its
     * earlier values until the next visible update. Otherwise both texts and the progress ratio
     * are set, and a null animation simply skips setProgressAnimation.
     */
    fun updatePill(
        title: StyledText?,
        subtitle: StyledText?,
        progressRatio: Float,
        animation: ProgressAnimation?
    ) {
        pillView.apply {
            if (title.isNullOrEmpty() && subtitle.isNullOrEmpty()) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                setFirstText(title)
                setSecondText(subtitle)
                setProgress(progressRatio)
                animation?.let { setProgressAnimation(it) }
            }
        }
    }

    /**
     * Runs the same sequence as the single-argument constructor, with attrs passed to
     * ConstraintLayout so XML attributes on the view are applied.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(PlayerLayouts.layout_control_player_playing_ad, this, true)
        val outerColor = context.theme.outerGradientColor()
        val innerColor = context.theme.innerGradientColor()
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                outerColor,
                innerColor,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                innerColor,
                outerColor
            )
        )
        titleView = findViewById(PlayerIds.textView_adPlayingControl_title)
        infoTitleView = findViewById(PlayerIds.textView_adPlayingControl_info_title)
        infoSubtitleView = findViewById(PlayerIds.textView_adPlayingControl_info_subtitle)
        upButton = findViewById(PlayerIds.imageButton_adPlayingControl_up)
        playPauseButton = findViewById(PlayerIds.imageButton_adPlayingControl_playPause)
        playPauseCenterButton = findViewById(PlayerIds.imageButton_adPlayingControl_playPause_center)
        linkButton = findViewById(PlayerIds.imageButton_adPlayingControl_link)
        pillView = findViewById(PlayerIds.pill_adPlayingControl_text)
    }

    /**
     * Also forwards defStyleAttr to ConstraintLayout; the body repeats the other constructors step
     * for step.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(PlayerLayouts.layout_control_player_playing_ad, this, true)
        val outerColor = context.theme.outerGradientColor()
        val innerColor = context.theme.innerGradientColor()
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                outerColor,
                innerColor,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                innerColor,
                outerColor
            )
        )
        titleView = findViewById(PlayerIds.textView_adPlayingControl_title)
        infoTitleView = findViewById(PlayerIds.textView_adPlayingControl_info_title)
        infoSubtitleView = findViewById(PlayerIds.textView_adPlayingControl_info_subtitle)
        upButton = findViewById(PlayerIds.imageButton_adPlayingControl_up)
        playPauseButton = findViewById(PlayerIds.imageButton_adPlayingControl_playPause)
        playPauseCenterButton = findViewById(PlayerIds.imageButton_adPlayingControl_playPause_center)
        linkButton = findViewById(PlayerIds.imageButton_adPlayingControl_link)
        pillView = findViewById(PlayerIds.pill_adPlayingControl_text)
    }
}
