package app.buffer

import app.buffer2.BufferPool

/**
 * Creates one shared BufferPool lazily, on first access to this object.
 */
internal object BufferDefaults {

    val DEFAULT: BufferPool

    init {
        val size = 1024 * 2
        val count = 2049 * 2
        DEFAULT = BufferPool(size, count)
    }
}
