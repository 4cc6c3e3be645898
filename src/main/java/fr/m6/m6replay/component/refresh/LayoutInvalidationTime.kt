package fr.m6.m6replay.component.refresh

import expiry.Action2
import expiry.Clock
import javax.inject.Inject
import javax.inject.Singleton
import time.ElapsedRealtime

@Singleton
class LayoutInvalidationTime @Inject constructor(private val elapsedRealtime: ElapsedRealtime) : Clock, Action2 {

    /**
     * Reads 0 until run() is first called, then the elapsedRealtime value of the latest call.
     */
    private var lastInvalidationTime = 0L

    override fun run() {
        lastInvalidationTime = elapsedRealtime()
    }

    override fun read(): Long = lastInvalidationTime
}
