/*
 * Mutable holder for two nullable PlaybackStats bounds, both initially null.
 */
package range.pair

import app.stats.PlaybackStats

class RangePair {
    var lower: PlaybackStats? = null
    var upper: PlaybackStats? = null
}
