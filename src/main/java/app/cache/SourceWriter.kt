package app.cache

import app.bytes.c0_2
import app.bytes.q_2
import app.bytes.v_2

class SourceWriter(private val source: c0_2): (Cache2.Editor) -> Long {
    /**
     * Copies source into value 0 of the entry; use closes the sink.
     */
    override fun invoke(editor: Cache2.Editor): Long = q_2.a(editor.newSink(0)).use { (it as v_2).c1(source) }
}
