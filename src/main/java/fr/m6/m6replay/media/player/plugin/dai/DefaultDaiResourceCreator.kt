package fr.m6.m6replay.media.player.plugin.dai

import c20.DaiResourceCreator

import javax.inject.Inject

/**
 * Satisfies DaiResourceCreator through the interface's own members; this class adds nothing.
 */
class DefaultDaiResourceCreator @Inject constructor() : DaiResourceCreator
