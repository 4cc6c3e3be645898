package domain

import fr.m6.m6replay.helper.UpdateCheckResult

/**
 * The updater's "no update" case of [UpdateCheckResult].
 */
typealias NoUpdate = UpdateCheckResult.NoUpdate
