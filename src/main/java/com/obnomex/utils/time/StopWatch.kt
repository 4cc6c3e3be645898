/*
 * Holds an injected timestamp source and a thread-safe map of start times, keyed by name.
 */
package com.obnomex.utils.time

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import app.timing.TimestampSource

class StopWatch @Inject constructor(
    private val elapsedRealtime: TimestampSource
) {
    private val startTimes = ConcurrentHashMap<String, Long>()
}
