package com.obnomex.feature.player.domain.analytics

/**
 * The tagging plan of the player's picture-in-picture mode, injected into the player.
 */
interface PlayerPictureInPictureTaggingPlan
