package com.obnomex.player.reporter

import javax.inject.Inject
import fr.m6.m6replay.media.reporter.gemius.PlayerStatusConverter

/**
 * Declares no members, so any abstract members of PlayerStatusConverter must have defaults.
 */
class DefaultPlayerStatusConverter @Inject constructor() : PlayerStatusConverter
