package com.obnomex.component.layout.domain.refresh

import autorefresh.LayoutInvalidationTimeSupplier
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import javax.inject.Inject
import javax.inject.Singleton
import app.timing.TimestampSource as ElapsedRealtime

@Singleton
internal class LayoutInvalidationTime @Inject constructor(
    private val elapsedRealtime: ElapsedRealtime
) : LayoutInvalidationTimeSupplier, LayoutInvalidationTimeReporter {

    /**
     * This stays 0 until the first reportLayoutInvalidated call. Compare it only with values from
     * the same elapsed-realtime clock.
     */
    override var invalidationTime: Long = 0

    override fun reportLayoutInvalidated() {
         invalidationTime = elapsedRealtime.invoke()
    }

}
