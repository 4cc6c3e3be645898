package app.buffer2

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Utility methods for manipulating `Buffer`s.
 */
class BufferUtils private constructor() {
    companion object {
        /**
         * Copy `length` bytes from `sourceBuffer` (starting from position `sourceOffset`)
         * to `destination` (starting from position destOffset)
         * `sourceOffset` + length should not be greater than `sourceBuffer.limit()`
         */
        fun copyBytes(
            sourceBuffer: ByteBuffer, destination: ByteBuffer,
            sourceOffset: Int,
            length: Int,
            destOffset: Int,
        ) {
            // array() throws for read-only buffers, so only writable heap buffers on both sides
            // take the direct array copy.
            if (sourceBuffer.hasArray() && destination.hasArray() &&
                !sourceBuffer.isReadOnly && !destination.isReadOnly
            ) {
                // arrayOffset() is added because a buffer may be a slice that starts partway into
                // its backing array.
                System.arraycopy(
                    sourceBuffer.array(), sourceBuffer.arrayOffset() + sourceOffset,
                    destination.array(), destination.arrayOffset() + destOffset, length
                )
            } else {
                // Copying through duplicates leaves the caller's position and limit on both
                // buffers unchanged.
                val sourceDup = sourceBuffer.duplicate()
                sourceDup.position(sourceOffset)
                sourceDup.limit(sourceOffset + length)
                val targetDup = destination.duplicate()
                targetDup.position(destOffset)
                targetDup.put(sourceDup)
            }
        }

        /**
         * Empty buffer. Use it instead of `ByteBuffer.allocate(0)`
         */
        val EMPTY = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)
    }


}
