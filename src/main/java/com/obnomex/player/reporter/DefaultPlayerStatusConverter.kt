package com.obnomex.player.reporter

import javax.inject.Inject
import gemius.PlayerStatusConverter

/**
 * Declares no members, so any abstract members of PlayerStatusConverter must have defaults.
 */
class DefaultPlayerStatusConverter @Inject constructor() : PlayerStatusConverter
