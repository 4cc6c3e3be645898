package com.obnomex.feature.player.domain.dai

/**
 * Handed to live queue items to make their DAI resources; its implementation adds no member.
 */
interface DaiResourceCreator
