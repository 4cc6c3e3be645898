package com.obnomex.feature.player.domain.config

/**
 * Player flags read from the app config (PlayerConfigImpl).
 */
interface PlayerConfig {
    val isHideOpenCaption: Boolean
    val isPictureInPictureEnabled: Boolean
}
