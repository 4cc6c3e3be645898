/*
 * Implements AssetConfigRepository on top of the PlayerConfig it receives through injection.
 */
package com.obnomex.feature.player.data.asset

import com.obnomex.feature.player.domain.asset.AssetConfigRepository
import com.obnomex.feature.player.domain.config.PlayerConfig
import javax.inject.Inject

class AssetConfigRepositoryImpl @Inject constructor(val playerConfig: PlayerConfig) :
    AssetConfigRepository
