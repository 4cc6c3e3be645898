/*
 * Singleton clock that records when the layout was last invalidated. run and
 * reportLayoutInvalidated both store the current TimestampSource value, and read returns it, or 0
 * before the first report.
 */
package fr.m6.m6replay.component.refresh

import expiry.Action2
import expiry.Clock
import javax.inject.Inject
import javax.inject.Singleton
import app.timing.TimestampSource

@Singleton
class LayoutInvalidationTime @Inject constructor(private val elapsedRealtime: TimestampSource) : Clock, Action2,
    LayoutInvalidationTimeReporter {

    private var lastInvalidationTime = 0L

    override fun run() {
        lastInvalidationTime = elapsedRealtime.invoke()
    }

    override fun read(): Long = lastInvalidationTime

    override fun reportLayoutInvalidated() = run()
}
