/*
 * Ad-pause overlay view that inflates its own layout and exposes, through AdPauseControl, its
 * container, its embedded ad playing view and two tertiary theme colors. The three constructors
 * cover creation from code and inflation from XML with or without a default style.
 */
package com.obnomex.feature.player.presentation.mobile.control.ad

import adpause.AdPauseControl
import adpause.AdPlayingControlViewDelegate
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import hu.welnovik.android.rtlmost.R
import attribution.util.ThemeUtils

internal class TouchAdPauseControlView : FrameLayout, AdPauseControl {

    override val colorTertiary60: Int = ThemeUtils.getTertiary60Color(context.theme)
    override val colorTertiary30: Int = ThemeUtils.getTertiary30Color(context.theme)

    /**
     * Initializers run in source order, so this inflation must stay above the findViewById
     * properties, or they would look up views that don't exist yet.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_ad_pause, this, true)
    }

    override val container: FrameLayout = findViewById(R.id.frameLayout_adPause_container)
    override val adPlayingControlViewDelegate: AdPlayingControlViewDelegate =
        findViewById<View>(R.id.playingControl_adPause_touchAdPlayingControlview) as AdPlayingControlViewDelegate

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
