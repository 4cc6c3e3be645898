/*
 * Turns a content's Youbora JSON into YouboraData and passes it, with the content's asset and the
 * activity, to the plugin factory.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import android.app.Activity

import com.obnomex.feature.player.domain.youbora.YouboraData
import com.obnomex.feature.player.domain.youbora.YouboraPluginFactory

import app.content3.PlayerContent

import javax.inject.Inject

import mapper.VideoItemMapper

import youbora.YouboraPlugin

class CreateYouboraPluginUseCase @Inject constructor(private val youboraPluginFactory: YouboraPluginFactory) {

    /**
     * Returns null whenever the factory returns null; parsing runs anew on every call.
     */
    fun createPlugin(activity: Activity, videoItem: PlayerContent): YouboraPlugin? {
        val data = VideoItemMapper.fromJson(videoItem.youboraJson, YouboraData::class.java)
        return youboraPluginFactory.createPlugin(data, videoItem.assetContent, activity)
    }
}
