package net.melroro

import okio.BufferedSink
import okio.BufferedSource
import net.melroro.c_2

class ExchangeStreams(
    private val connection: c_2,
    private val source: BufferedSource,
    private val sink: BufferedSink,
    source2: BufferedSource,
    sink2: BufferedSink
) : okhttp3.internal.ws.RealWebSocket.Streams(true, source2, sink2) {

    /**
     * Closing goes only through connection.a; source and sink are not closed here.
     */
    override fun close() {
        this.connection.a(true, true, null)
    }
}
