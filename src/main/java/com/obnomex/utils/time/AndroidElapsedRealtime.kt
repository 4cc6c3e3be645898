/*
 * Supplies timestamps as milliseconds since boot, read from SystemClock.elapsedRealtime, which
 * keeps counting during deep sleep and is unaffected by wall-clock changes.
 */
package com.obnomex.utils.time

import android.os.SystemClock
import javax.inject.Inject
import app.timing.TimestampSource

class AndroidElapsedRealtime @Inject constructor() : TimestampSource {
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
