/*
 * Declares an injectable Factory that keeps a Context, a DispatcherProvider and the PlayerConfig,
 * and the loader class itself has no members.
 */
package com.obnomex.plugin.adengine.ad.adengine.adsloader

import android.content.Context
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.utils.coroutines.DispatcherProvider
import javax.inject.Inject

class AdEngineAdsLoader {

    class Factory @Inject constructor(
        private val context: Context,
        private val dispatcherProvider: DispatcherProvider,
        private val playerConfig: PlayerConfig
    )
}
