/*
 * Exposes player flags read from Config; each getter queries Config on every access rather than
 * caching a value.
 */
package com.obnomex.feature.player.data.config

import android.content.Context
import config.Config
import com.obnomex.feature.player.domain.config.PlayerConfig
import javax.inject.Inject

class PlayerConfigImpl @Inject internal constructor(
    val context: Context,
    val config: Config
) : PlayerConfig {
    /**
     * Passes true as the fallback argument for this key.
     */
    override val isHideOpenCaption: Boolean
        get() = config.getBooleanOr("playerHideOpenCaption", true)
    override val isPictureInPictureEnabled: Boolean
        get() = config.isFlagSet("playerPictureInPictureEnabled")
}
