/*
 * Writes all of source into an editor's index 0 and returns the number of bytes written.
 */
package app.cache

import okio.Source
import okio.buffer

class SourceWriter(private val source: Source): (Cache2.Editor) -> Long {
    override fun invoke(editor: Cache2.Editor): Long = editor.newSink(0).buffer().use { it.writeAll(source) }
}
