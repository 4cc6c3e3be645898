package domain

import fr.m6.m6replay.helper.UpdateCheckResult

/**
 * The updater's "update available" case of [UpdateCheckResult].
 */
typealias UpdateAvailable = UpdateCheckResult.UpdateAvailable
