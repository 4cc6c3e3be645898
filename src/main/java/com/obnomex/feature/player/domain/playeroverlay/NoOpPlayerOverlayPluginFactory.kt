/*
 * Supplies an injectable PlayerOverlayPluginFactory that adds no members of its own.
 */
package com.obnomex.feature.player.domain.playeroverlay

import overlayplugin.PlayerOverlayPluginFactory

import javax.inject.Inject

class NoOpPlayerOverlayPluginFactory @Inject constructor() : PlayerOverlayPluginFactory
