package autorefresh

import java.util.concurrent.TimeUnit

/**
 * When a screen's content refreshes by itself: on every return ([Always]), never ([Never]), or
 * once more than [Interval.delay] has passed since the last refresh.
 */
sealed class AutoRefreshStrategy

object Always : AutoRefreshStrategy()

object Never : AutoRefreshStrategy()

data class Interval(val delay: Long, val unit: TimeUnit) : AutoRefreshStrategy()
