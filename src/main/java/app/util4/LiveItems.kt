package app.util4

import com.obnomex.component.layout.model.VideoItem
import java.util.concurrent.TimeUnit

/**
 * Null when the item has no live data. Timestamps in seconds become milliseconds; a missing end
 * counts as open-ended, e.g. start 100 and end 160 give 100000..159999.
 */
fun getLiveRange(item: VideoItem): LongRange? {
    val live = item.video.progress.live ?: return null
    val chapterRangeStart = TimeUnit.SECONDS.toMillis(live.startTimestamp)
    val chapterRangeEnd = TimeUnit.SECONDS.toMillis(live.endTimestamp ?: Long.MAX_VALUE)
    // toMillis saturates instead of overflowing, so only a saturated negative end reaches
    // Long.MIN_VALUE; subtracting 1 from it would wrap, hence the empty range.
    return if (chapterRangeEnd <= Long.MIN_VALUE) {
        LongRange.EMPTY
    } else {
        LongRange(chapterRangeStart, chapterRangeEnd - 1L)
    }
}

fun findActiveLiveItem(items: List<VideoItem>, timeInSeconds: Long): VideoItem? {
    val candidates = ArrayList<VideoItem>()
    for (item in items) {
        val liveRange = getLiveRange(item)
        if (liveRange != null && liveRange.contains(timeInSeconds)) {
            candidates.add(item)
        }
    }

    val iterator = candidates.iterator()
    if (!iterator.hasNext()) {
        return null
    } else {
        // Among the items whose range holds the time, the one with the latest start wins; on equal
        // starts the earlier item in the list stays, since the comparison is strict.
        var bestItem = iterator.next()
        if (iterator.hasNext()) {
            // Every candidate passed getLiveRange, which only returns a range when live is
            // non-null.
            val firstLive = bestItem.video.progress.live!!
            var fromSeconds = firstLive.startTimestamp

            do {
                val nextItem = iterator.next()
                val nextLive = nextItem.video.progress.live!!
                val nextStart = nextLive.startTimestamp
                if (fromSeconds < nextStart) {
                    bestItem = nextItem
                    fromSeconds = nextStart
                }
            } while (iterator.hasNext())
        }

        return bestItem
    }
}
