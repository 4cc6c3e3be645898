package app.buffer2

import java.nio.ByteBuffer

/**
 * Hands out ByteBuffers and takes them back for reuse.
 */
interface BufferPool {
    /**
     * Capacity is the size the caller needs from the returned buffer.
     */
    fun allocate(capacity: Int): ByteBuffer
    fun recycle(buffer: ByteBuffer)
}
