package fr.m6.m6replay.feature.premium

import config.Config
import fr.m6.m6replay.model.PremiumContent

/**
 * Returns true if we must ignore a premium content (we must hide it)
 */
fun PremiumContent.shouldIgnore(config: Config): Boolean {
    // We should not display premium content when freemium is off if there are
    // some offers or products left
    if (config.getInt("freemiumOn") == 0) {
        // Offers or products alone are enough to hide the content; with neither, it stays visible
        // even when freemium is off.
        if (offers.isNotEmpty()) {
            return true
        } else if (products.isNotEmpty()) {
            return true
        }
    }
    return false
}
