/*
 * Injectable use case whose constructor receives a YouboraPluginFactory from the injection scope.
 */
package com.obnomex.feature.offline.domain.mobile.mediaplayer.usecase

import com.obnomex.feature.player.domain.youbora.YouboraPluginFactory

import javax.inject.Inject

internal class CreateOfflineYouboraPluginUseCase @Inject constructor(
    private val youboraPluginFactory: YouboraPluginFactory
)
