/*
 * Represents one logical byte sequence spread over several arrays, each read from its own start
 * offset, so the bytes are not joined until needed. Position lookups go through
 * SegmentLookup.segmentIndex and then the directory. Digest, hashCode, comparison and buffer
 * writes walk the segments in order, while text and encoding conversions first flatten to a
 * contiguous copy. The superclass is handed an empty array, so every inherited operation that
 * reads data must be overridden here.
 */
package app.bytes

import app.text.Preconditions
import app.util2.SegmentLookup
import java.security.MessageDigest
import kotlin.math.min

// The directory holds each segment's cumulative end position, followed by each segment's start offset.
class SegmentedByteString(
    @Transient @JvmField val segments: Array<ByteArray?>,
    @Transient @JvmField val directory: IntArray
) : ByteString(EMPTY.data) {
    override fun digest(algorithm: String): ByteString {
        val messageDigest = MessageDigest.getInstance(algorithm)
        var pos = 0
        segments.indices.forEach {
            // Each segment contributes its cumulative end minus the previous end, read from its
            // start offset; with ends [3, 8] and offsets [0, 2], segment 1 feeds 5 bytes from
            // index 2.
            val segmentOffset = directory[it + segments.size]
            val segmentSize = directory[it]
            messageDigest.update(
                segments[it], segmentOffset,
                segmentSize - pos
            )
            pos = segmentSize
        }
        return ByteString(messageDigest.digest())
    }

    override fun size(): Int {
        // The last cumulative end is the total length; an empty segment array would index -1 and
        // throw.
        return directory[segments.size - 1]
    }

    override fun equals(other: Any?): Boolean {
        // Equal sizes plus a prefix match over the full length compare content, whatever the other
        // string's segment layout.
        return (other === this) || (other is ByteString
                && (size() == other.size())
                && (startsWith(other, size())))
    }

    override operator fun get(pos: Int): Byte {
        Preconditions.checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
        val segment: Int = SegmentLookup.segmentIndex(this, pos)
        // With the same layout, pos 5 lies in segment 1, whose data starts at logical position 3,
        // so the array index is 2 + (5 - 3) = 4.
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = (directory[segments.size + segment]
                + (pos - segmentOffset))
        return segments[segment]!![segmentPos]
    }

    override fun hashCode(): Int {
        var result = hash
        // Zero means not yet computed, so a string whose hash really is zero is recomputed on each
        // call.
        if (result != 0) return result
        var s = 0
        var h = 1
        var it = 0
        while (it < segments.size) {
            val segment = segments[it]!!
            val segmentOffset = directory[segments.size + it]
            val segmentSize = directory[it]
            // Folding h across segments continues one 31-based polynomial, so the result does not
            // depend on where the segments are split.
            val subHash: Int = (segmentOffset until segmentOffset + segmentSize - s)
                .fold(h) { hash, i -> (hash * 31) + segment[i] }
            h = subHash
            s = segmentSize
            ++it
        }
        hash = h
        return h
    }

    override fun rangeEquals(
        offset: Int, other: ByteArray, otherOffset: Int,
        byteCount: Int
    ): Boolean {
        // Out-of-range requests return false instead of throwing.
        if ((offset < 0 || offset > size() - byteCount
                    || otherOffset < 0 || otherOffset > other.size - byteCount)
        ) {
            return false
        }
        val end = offset+byteCount
        var pos = offset
        var opos = otherOffset
        var s: Int = SegmentLookup.segmentIndex(this, offset)
        while (pos < end) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]
            // Each step stops at the segment's cumulative end or at end, whichever comes first, so
            // one comparison never crosses an array boundary.
            val stepSize: Int = min(end, segmentSize + segmentOffset) - pos
            if (!Preconditions.arrayRangeEquals(
                    segments[s]!!,
                    segmentPos + pos - segmentOffset,
                    other,
                    opos,
                    stepSize
                )
            ) {
                return false
            }
            opos += stepSize
            pos += stepSize
            ++s
        }
        return true
    }

    override fun startsWith(prefix: ByteString, prefixSize: Int): Boolean {
        if ((0 < 0 || 0 > size() - prefixSize)) return false
        val end = 0+prefixSize
        var pos = 0
        var opos = 0
        var s: Int = SegmentLookup.segmentIndex(this, 0)
        while (pos < end) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]
            val stepSize: Int = min(end, segmentSize + segmentOffset) - pos
            // The roles are swapped: prefix compares its own range against this segment's array,
            // so any ByteString subclass handles its own layout.
            if (!prefix.rangeEquals(
                    opos,
                    segments[s]!!,
                    segmentPos + pos - segmentOffset,
                    stepSize
                )
            ) {
                return false
            }
            opos += stepSize
            pos += stepSize
            ++s
        }
        return true
    }

    override fun internalArray(): ByteArray {
        // With no single backing array, each call returns a fresh flattened copy.
        return toByteArray()
    }

    override fun toByteArray(): ByteArray {
        val result = ByteArray(size())
        var resultPos = 0
        for (i in segments.indices) {
            val segmentOffset = directory[i + segments.size]
            val segmentSize = directory[i]
            val segment = segments[i]
            // The end index is the start offset plus this segment's length; resultPos then
            // advances to the cumulative end.
            segment!!.copyInto(
                result,
                resultPos,
                segmentOffset,
                segmentOffset + (segmentSize - resultPos)
            )
            resultPos += segmentSize - resultPos
        }
        return result
    }

    override fun toAsciiLowercase(): ByteString {
        // Conversions flatten first, so each one costs a full copy of the bytes.
        return toByteString().toAsciiLowercase()
    }

    override fun base64(): String {
        return toByteString().base64()
    }

    override fun hex(): String {
        return toByteString().hex()
    }

    override fun toString(): String = toByteString().toString()

    override fun write(buffer: Buffer2, byteCount: Int) {
        val end: Int = 0+byteCount
        var pos = 0
        var s: Int = SegmentLookup.segmentIndex(this, 0)
        while (pos < end) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]
            val segmentLimit: Int = min(end, segmentSize + segmentOffset)
            val segmentSizeCount = segmentPos + pos - segmentOffset
            // The new buffer segment points at the existing array instead of copying its bytes.
            val newSegment = Segment(
                segments[s], segmentSizeCount, segmentSizeCount + (segmentLimit - pos), true, false)
            // An empty buffer becomes a one-node circular list; otherwise the segment is pushed
            // after the tail, head.prev.
            if (null == buffer.head) {
                newSegment.prev = newSegment
                newSegment.next = newSegment.prev
                buffer.head = newSegment.next
            } else {
                buffer.head!!.prev!!.push(newSegment)
            }
            pos += segmentLimit - pos
            ++s
        }
        buffer.size += byteCount.toLong()
    }

    fun toByteString(): ByteString = ByteString(toByteArray())

    /**
     * Java serialization calls this hook, writing a plain ByteString because the segment fields
     * are transient.
     */
    private fun writeReplace(): Any {
        return toByteString()
    }
}
