package com.obnomex.feature.player.domain.asset

/**
 * Source of the player configuration that asset parameters are read from; implemented by
 * AssetConfigRepositoryImpl.
 */
interface AssetConfigRepository
