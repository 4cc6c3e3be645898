package replay.filters

import fr.m6.m6replay.model.replay.Media

/**
 * Both conditions must hold; a progress of exactly 95 is excluded.
 */
object MediaFilters {
    // Keeps media below 95 on its progress value that can still be played (available)
    val mediaFilter: (Media) -> Boolean = { media ->
        media.getProgress() < 95 && media.isAvailable()
    }
}
