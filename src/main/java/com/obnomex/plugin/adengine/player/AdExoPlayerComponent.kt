/*
 * Player component for AdEngine playback that creates its player lazily, using a media source
 * factory whose data sources come from the injected AdEngine HTTP factory.
 */
package com.obnomex.plugin.adengine.player

import android.content.Context
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.obnomex.feature.player.domain.annotation.AdEngineHttpDataSourceFactory
import player.PlayerComponent
import exoplayer.ExoPlayerWrapper
import javax.inject.Inject

class AdExoPlayerComponent @Inject constructor(
    private val context: Context,
    @AdEngineHttpDataSourceFactory private val httpDataSourceFactory: HttpDataSource.Factory
) : PlayerComponent() {

    override fun initPlayer() {
        // Creation runs only while player is null, so repeated calls keep the existing player.
        if (player == null) {
            val builder = DefaultMediaSourceFactory(context)
                .setDataSourceFactory(httpDataSourceFactory)
            val exoPlayer = ExoPlayerWrapper(
                context, builder
            )
            player = exoPlayer
        }
    }
}
