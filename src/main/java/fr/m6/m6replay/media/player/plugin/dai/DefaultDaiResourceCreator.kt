/*
 * Provides a DAI resource creator that adds no members of its own.
 */
package fr.m6.m6replay.media.player.plugin.dai

import com.obnomex.feature.player.domain.dai.DaiResourceCreator

import javax.inject.Inject

class DefaultDaiResourceCreator @Inject constructor() : DaiResourceCreator
