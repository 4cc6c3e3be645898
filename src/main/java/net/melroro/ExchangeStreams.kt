package net.melroro

import app.bytes.g_2
import app.bytes.h_2
import net.melroro.c_2

class ExchangeStreams(
    private val connection: c_2,
    private val source: h_2,
    private val sink: g_2,
    source2: h_2,
    sink2: g_2
) : e90.d_2.d_3(true, source2, sink2) {

    /**
     * Closing goes only through connection.a; source and sink are not closed here.
     */
    override fun close() {
        this.connection.a(true, true, null)
    }
}
