/*
 * An injectable ad handler factory whose create returns null for every context and video item, so
 * no ad handler is ever produced.
 */
package com.obnomex.feature.player.domain.ad

import app.ads.vast.AdHandler
import player.breaks.BreakSourceFactory as AdHandlerFactory
import android.content.Context
import com.obnomex.component.layout.model.VideoItem
import javax.inject.Inject

class NoOpAdHandlerFactory @Inject constructor() : AdHandlerFactory {

    override fun create(context: Context, videoItem: VideoItem): AdHandler<*, *, *, *, *>? = null
}
