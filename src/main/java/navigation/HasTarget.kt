package navigation

import fr.m6.m6replay.feature.layout.model.Target

/**
 * A destination that carries the target it was made for.
 */
interface HasTarget {
    val target: Target
}
