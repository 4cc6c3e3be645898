package com.obnomex.feature.player.domain.ad

import app.ads.vast.AdHandler
import player.breaks.BreakSourceFactory as AdHandlerFactory
import android.content.Context
import com.obnomex.component.layout.model.Bag
import com.obnomex.feature.player.domain.queue.item.model.SplashDescriptor
import javax.inject.Inject
import token.ChannelLogoFactoryToken

class NoOpAdHandlerFactory @Inject constructor() : AdHandlerFactory {

    /**
     * Ignores every argument and always returns null, so callers must cope with a null AdHandler.
     */
    override fun createAdHandler(context: Context, mediaBag: Bag?, clientLoginTime: Long?, partnerUri: SplashDescriptor.Uri?, clientInfoToken: Bag?, channelLogoFactoryToken: ChannelLogoFactoryToken?): AdHandler? = null
}
