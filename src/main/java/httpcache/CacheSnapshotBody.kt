package httpcache

import app.cache.Cache2
import java.io.IOException
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.Timeout

/**
 * A response body source that copies what the caller reads into the cache entry being written.
 * The entry is committed once the body has been read to its end, and aborted when the body is
 * closed before that or the copy fails.
 */
class CacheSnapshotBody(
    private val source: BufferedSource,
    private val editor: Cache2.Editor,
    private val cacheSink: BufferedSink
) : Source {

    private var done = false

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = try {
            source.read(sink, byteCount)
        } catch (e: IOException) {
            if (!done) {
                done = true
                editor.abort()
            }
            throw e
        }

        if (bytesRead == -1L) {
            if (!done) {
                // The whole body is in the cache entry.
                done = true
                cacheSink.close()
                editor.commit()
            }
            return -1L
        }

        sink.copyTo(cacheSink.buffer, sink.size - bytesRead, bytesRead)
        cacheSink.emitCompleteSegments()
        return bytesRead
    }

    override fun timeout(): Timeout = source.timeout()

    @Throws(IOException::class)
    override fun close() {
        if (!done) {
            // Closed before the end: the partial entry is dropped.
            done = true
            editor.abort()
        }
        source.close()
    }
}
