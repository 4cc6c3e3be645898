/*
 * Declares an empty injectable class that holds no state or methods.
 */
package com.obnomex.feature.player.domain.queue.item

import javax.inject.Inject

class `ErrorQueueItem$Factory` @Inject constructor()
