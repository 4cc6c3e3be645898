package net.melroro

import okio.BufferedSink
import okio.BufferedSource
import okhttp3.internal.connection.Exchange

class ExchangeStreams(
    private val connection: Exchange,
    private val source: BufferedSource,
    private val sink: BufferedSink,
    source2: BufferedSource,
    sink2: BufferedSink
) : okhttp3.internal.ws.RealWebSocket.Streams(true, source2, sink2) {

    /**
     * Closing goes only through connection.bodyComplete; source and sink are not closed here.
     */
    override fun close() {
        this.connection.bodyComplete(-1L, true, true, null)
    }
}
