/*
 * Gathers unrelated helpers. These are one ASCII step of a Data Matrix high-level encoder,
 * byte-copy helpers for Ktor buffers, packets and NIO buffers, raw query-string parsing,
 * null-check helpers that cut their own frames from stack traces, mappers from network or model
 * types to app types, and small comparison and bit utilities. No state is shared between them
 * except the `brittleContainsOptimizationEnabled` flag read by `copyToCollection`.
 * `parseQueryParameters` feeds each '&'-separated span to `parseQueryPair`, which trims it with
 * `trimStartIndex` and `trimEndIndex`. The null-check helpers throw through `trimStackTrace`. The
 * two that build a parameter message also rely on `buildNullParamMessage` reading a fixed stack
 * depth, so the number of calls between the checked method and that helper must not change.
 */
package app.util4

import analytics.AnalyticsEvent
import analytics.TimeoutConfig
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.R
import androidx.transition.Transition
import androidx.transition.TransitionValues
import app.content3.IconEntry
import api.TimeValues
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Icon
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.VideoItem
import com.google.android.gms.cast.MediaTrack
import app.consent.model.Vendor
import duration.IsoPeriod
import fr.m6.m6replay.feature.premium.domain.subscription.model.ReplacedBy
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import fr.m6.m6replay.feature.premium.domain.subscription.model.SubscriptionContract
import fr.m6.m6replay.helper.session.HeartbeatV2Data
import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleSelectionType
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import heartbeat.SessionHeartbeat
import icons.IconStrategy
import io.ktor.http.ContentType
import io.ktor.http.HttpMessage
import io.ktor.http.HttpMessageBuilder
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.decodeURLQueryComponent
import io.ktor.util.StringValuesBuilder
import io.ktor.utils.io.bits.Memory
import io.ktor.utils.io.charsets.decode
import io.ktor.utils.io.charsets.encodeToImpl
import io.ktor.utils.io.core.Buffer
import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.Input
import io.ktor.utils.io.core.InsufficientSpaceException
import io.ktor.utils.io.core.Output
import io.ktor.utils.io.core.buildPacket
import io.ktor.utils.io.core.internal.EmptyByteArray
import io.ktor.utils.io.core.internal.encodeUTF8
import io.ktor.utils.io.core.internal.prepareWriteHead
import io.ktor.utils.io.core.readFully
import io.ktor.utils.io.core.readShort
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.core.writeFully
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import java.io.Closeable
import java.io.EOFException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlinx.coroutines.AwaitAll
import kotlinx.coroutines.Deferred
import listing.ListItem
import mapping.MappedValue
import okhttp3.OkHttpClient
import okhttp3.internal.toImmutableList
import org.xmlpull.v1.XmlPullParser
import resources.ResourceProvider
import transition.TransitionPositionListener
import util.function.Transformer

/**
 * Implements one encoder step over a shared `EncoderContext` cursor. It also acts as a
 * `Transformer` that only casts its input.
 */
class CoreUtils : Encoder, Transformer<Any?, Any?> {

    /**
     * Each call consumes one or two characters at `context.pos`, or emits only a latch and
     * consumes nothing. The caller must loop until the message is used up and must switch encoders
     * when `newEncoding` is set.
     */
    override fun encode(context: EncoderContext) {
        val message = context.message
        var position = context.pos
        val length = message.length
        var digitCount: Int
        // Counts the run of consecutive digits starting at `pos`. Only whether the run reaches 2
        // matters below. For "7A" the count is 1; for "123" it is 3.
        if (position < length) {
            var c = message[position]
            digitCount = 0
            while (c in '0'..'9' && position < length) {
                digitCount++
                position++
                if (position < length) {
                    c = message[position]
                }
            }
        } else {
            digitCount = 0
        }

        // Two consecutive digits are packed into a single codeword
        if (digitCount >= 2) {
            val first = context.message[context.pos]
            val second = context.message[context.pos + 1]
            // Re-reads the first two characters from `context.pos` as a guard. The run count above
            // has already shown both are digits.
            if (!(first in '0'..'9') || !(second in '0'..'9')) {
                throw IllegalArgumentException("not digits: $first$second")
            }
            // The pair value 00..99 is offset by 130, so codewords fall in 130..229. For example,
            // "42" gives 42 + 130 = 172.
            context.writeCodeword(((first.code - 48) * 10 + (second.code - 48) + 130).toChar())
            context.pos += 2
            return
        }

        val current = context.currentChar
        // A result of 0 means the mode passed in (0) stays the better choice for the upcoming
        // text. Any other value selects one of the five latches below.
        val newMode = com.google.zxing.datamatrix.encoder.HighLevelEncoder.lookAheadTest(context.message, context.pos, 0)
        if (newMode != 0) {
            // Latch codeword for the encodation mode that fits the following characters better
            when (newMode) {
                1 -> {
                    context.writeCodeword('\u00e6')
                    context.newEncoding = 1
                }
                2 -> {
                    context.writeCodeword('\u00ef')
                    context.newEncoding = 2
                }
                3 -> {
                    context.writeCodeword('\u00ee')
                    context.newEncoding = 3
                }
                4 -> {
                    context.writeCodeword('\u00f0')
                    context.newEncoding = 4
                }
                5 -> {
                    context.writeCodeword('\u00e7')
                    context.newEncoding = 5
                }
                else -> throw IllegalStateException("Illegal mode: $newMode")
            }
            // Latching writes one codeword and sets `newEncoding`, but leaves `pos` unchanged, so
            // the next encoder starts on the same character.
            return
        }

        // Characters 128..255 take two codewords: a shift codeword, then the value less 127. For
        // example, code 233 becomes 0xEB followed by 106.
        if (current.code in 128..255) {
            context.writeCodeword('\u00eb')
            context.writeCodeword((current.code - 128 + 1).toChar())
            context.pos++
            return
        }
        // Characters below 128 are written as code + 1. For example, 'A' (65) becomes 66.
        context.writeCodeword((current.code + 1).toChar())
        context.pos++
    }

    /**
     * Returns the same reference cast to `MappedValue?`. Null passes through. Any other type
     * throws `ClassCastException`.
     */
    override fun apply(input: Any?): Any? {
        return input as MappedValue?
    }

    companion object {

        /**
         * Passes `canBeLegit` unchanged. The second argument is `consentEnabled && canBeConsent`,
         * so it can be true only if consent was already enabled.
         */
        @JvmStatic
        fun Vendor.copyWithFlags(canBeConsent: Boolean, canBeLegit: Boolean): Vendor {
            return this.withFlags(canBeLegit, this.consentEnabled && canBeConsent)
        }

        @JvmStatic
        fun Buffer.appendBuffer(other: Buffer, maxSize: Int): Int {
            val length = minOf(other.writePosition - other.readPosition, maxSize)
            // The sum in parentheses equals `capacity - writePosition`. So this throws only when
            // even the reserved gap between `limit` and `capacity` cannot hold `length` bytes.
            if (limit - writePosition <= length && (capacity - limit + (limit - writePosition)) < length) {
                throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
            }
            // Raises `limit` to `capacity` only when the copy would pass the current limit. For
            // example, with capacity 100, limit 92, writePosition 90 and length 5, the overshoot
            // is 3, so the limit becomes 100.
            if (writePosition + length - limit > 0) {
                limit = capacity
            }

            other.memory.copyTo(
                memory,
                other.readPosition,
                length,
                writePosition
            )
            // Advances `other`'s read position and this buffer's write position by the same count,
            // so the bytes are neither re-read nor overwritten.
            other.discardExact(length)
            commitWritten(length)
            return length
        }

        @JvmStatic
        fun Buffer.transferBytes(src: Buffer, n: Int) {
            if (n < 0) {
                throw IllegalArgumentException("length shouldn't be negative: " + n)
            } else if (n > src.writePosition - src.readPosition) {
                throw IllegalArgumentException(
                    "length shouldn't be greater than the source read remaining: " +
                        n +
                        " > " +
                        (src.writePosition - src.readPosition)
                )
            } else {
                val writeRemaining = this.limit - this.writePosition
                if (n > writeRemaining) {
                    throw IllegalArgumentException(
                        "length shouldn't be greater than the destination write remaining space: " +
                            n +
                            " > " +
                            (this.limit - this.writePosition)
                    )
                } else {
                    val destinationMemory = this.memory
                    val sourceOffset = src.readPosition
                    val destinationOffset = this.writePosition
                    if (writeRemaining < n) {
                        throw InsufficientSpaceException("buffer readable content", n, writeRemaining)
                    } else {
                        src.memory.copyTo(destinationMemory, sourceOffset, n, destinationOffset)
                        src.discardExact(n)
                        this.commitWritten(n)
                    }
                }
            }
        }

        @JvmStatic
        fun Buffer.writeByteArray(source: ByteArray, offset: Int, length: Int) {
            val destinationMemory = this.memory
            val destinationOffset = this.writePosition
            val writeRemaining = this.limit - destinationOffset
            if (writeRemaining < length) {
                throw InsufficientSpaceException("byte array", length, writeRemaining)
            } else {
                val wrapped = ByteBuffer.wrap(source, offset, length)
                // `slice()` makes `offset` index 0 of the view, which is why the copy below starts
                // at source offset 0.
                val sourceBuffer = wrapped.slice().order(ByteOrder.BIG_ENDIAN)
                Memory(sourceBuffer).copyTo(destinationMemory, 0, length, destinationOffset)
                this.commitWritten(length)
            }
        }

        @JvmStatic
        fun KClass<*>.toBoxedClass(): Class<*> {
            val javaClass: Class<*> = (this as ClassBasedDeclarationContainer).jClass
            return if (javaClass.isPrimitive) {
                when (javaClass.name) {
                    "double" -> java.lang.Double::class.java
                    "float" -> java.lang.Float::class.java
                    "long" -> java.lang.Long::class.java
                    "int" -> Integer::class.java
                    "char" -> Character::class.java
                    "short" -> java.lang.Short::class.java
                    "byte" -> java.lang.Byte::class.java
                    "boolean" -> java.lang.Boolean::class.java
                    "void" -> Void::class.java
                    else -> javaClass
                }
            } else {
                javaClass
            }
        }

        @JvmStatic
        fun Output.writeText(text: CharSequence, fromIndex: Int, toIndex: Int, charset: Charset) {
            // The identity check (`===`) takes the fast path only for the `Charsets.UTF_8`
            // instance itself. Another UTF-8 `Charset` object falls through to the encoder path.
            if (charset === Charsets.UTF_8) {
                var buffer = prepareWriteHead(1, null)
                var index = fromIndex
                try {
                    while (true) {
                        // Each pass encodes as many characters as fit between `writePosition` and
                        // `limit`. It reports characters consumed and bytes produced separately,
                        // because one character can take several bytes.
                        val result = buffer.memory.encodeUTF8(text, index, toIndex, buffer.writePosition, buffer.limit)
                        val characters = result.characters.toInt()
                        index += characters
                        buffer.commitWritten(result.bytes.toInt())
                        // A larger chunk is requested when nothing fitted into the current one
                        val nextSize = if (characters == 0 && index < toIndex) {
                            8
                        } else if (index < toIndex) {
                            1
                        } else {
                            0
                        }
                        // The loop leaves only through this return or an exception. So the fast
                        // path never reaches the generic encoder below, and `finally` always
                        // publishes the last head.
                        if (nextSize <= 0) {
                            return
                        }
                        buffer = prepareWriteHead(nextSize, buffer)
                    }
                } finally {
                    afterHeadWrite()
                }
            }

            val encoder = charset.newEncoder()
            encoder.encodeToImpl(this, text, fromIndex, toIndex)
        }

        @JvmStatic
        fun getLiveRange(item: VideoItem): LongRange? {
            val live = item.content.video.live ?: return null
            val chapterRangeStart = TimeUnit.SECONDS.toMillis(live.startTime)
            val chapterRangeEnd = TimeUnit.SECONDS.toMillis(live.endTime ?: Long.MAX_VALUE)
            // `toMillis` saturates, so a huge negative end becomes `Long.MIN_VALUE`. The check
            // returns `EMPTY` there, because subtracting 1 would wrap around.
            return if (chapterRangeEnd <= Long.MIN_VALUE) {
                LongRange.EMPTY
            } else {
                LongRange(chapterRangeStart, chapterRangeEnd - 1L)
            }
        }

        @JvmStatic
        fun findActiveLiveItem(items: List<VideoItem>, timeInSeconds: Long): VideoItem? {
            val candidates = ArrayList<VideoItem>()
            for (item in items) {
                val liveRange = getLiveRange(item)
                if (liveRange != null && liveRange.contains(timeInSeconds)) {
                    candidates.add(item)
                }
            }

            val iterator = candidates.iterator()
            if (!iterator.hasNext()) {
                return null
            } else {
                var bestItem = iterator.next()
                if (iterator.hasNext()) {
                    // The `!!` here and below cannot fail, because only items with a non-null
                    // `live` get a range and become candidates.
                    val firstLive = bestItem.content.video.live!!
                    var fromSeconds = firstLive.startTime

                    do {
                        val nextItem = iterator.next()
                        val nextLive = nextItem.content.video.live!!
                        val nextStart = nextLive.startTime
                        // The strict `<` keeps the earlier item on equal starts. For starts 10,
                        // 30, 30, the second item wins.
                        if (fromSeconds < nextStart) {
                            bestItem = nextItem
                            fromSeconds = nextStart
                        }
                    } while (iterator.hasNext())
                }

                return bestItem
            }
        }

        @JvmStatic
        fun Layout.getVideoItems(): List<VideoItem> {
            return this.findPlayerBlock()?.content?.items?.filterIsInstance<VideoItem>() ?: emptyList()
        }

        @JvmStatic
        fun Layout.hasSideGlassBlock(): Boolean {
            // Exact, case-sensitive match on `featureId`.
            return this.blocks.any { it.featureId == "SideGlass" }
        }

        @JvmStatic
        fun URLProtocol.isSecureUrl(): Boolean {
            // Decides security only by the protocol name: "https" or "wss".
            return this.name == "https" || this.name == "wss"
        }

        @JvmStatic
        fun ByteBuffer.readPacketBytes(): ByteArray {
            val bytes = ByteArray(remaining())
            get(bytes)
            return bytes
        }

        // Reads at most 1000 parameters, without decoding them.
        @JvmStatic
        fun parseQueryParameters(query: String): Parameters {
            // An empty query returns the shared empty instance instead of building one.
            if (query.lastIndex < 0) {
                return Parameters.Empty
            }

            val builder = ParametersBuilder()
            val lastIndex = query.lastIndex
            var count = 0
            var nameIndex = 0
            var equalIndex = -1
            for (index in 0..lastIndex) {
                // The check runs before each character, so after the 1000th '&' the loop stops.
                // The text after it is then dropped by the guard below.
                if (count == 1000) {
                    break
                }
                val c = query[index]
                if (c == '&') {
                    builder.parseQueryPair(query, nameIndex, equalIndex, index, false)
                    nameIndex = index + 1
                    count++
                    equalIndex = -1
                } else if (c == '=' && equalIndex == -1) {
                    equalIndex = index
                }
            }
            // Flushes the span after the last '&'. This also handles a query with no '&' at all as
            // one pair.
            if (count != 1000) {
                builder.parseQueryPair(query, nameIndex, equalIndex, query.length, false)
            }
            return builder.build()
        }

        @JvmStatic
        fun throwPrematureEnd(n: Int): Nothing {
            throw EOFException("Premature end of stream: expected $n bytes")
        }

        @JvmStatic
        fun Input.readAllBytes(): ByteArray {
            val remaining = this.remaining
            if (remaining > Int.MAX_VALUE.toLong()) {
                throw IllegalArgumentException("Unable to convert to a ByteArray: packet is too big")
            }
            val size = remaining.toInt()
            return if (size != 0) {
                val bytes = ByteArray(size)
                this.readFully(bytes, 0, size)
                bytes
            } else {
                // An empty input returns the shared empty array, not a fresh one.
                EmptyByteArray
            }
        }

        @JvmStatic
        fun Buffer.readBufferInto(destination: Buffer, length: Int): Int {
            require(length >= 0)
            require(length <= destination.limit - destination.writePosition)
            val sourceMemory = this.memory
            val sourceOffset = this.readPosition
            if (this.writePosition - sourceOffset < length) {
                throw EOFException("Not enough bytes to read a buffer content of size $length.")
            }
            sourceMemory.copyTo(destination.memory, sourceOffset, length, destination.writePosition)
            destination.commitWritten(length)
            this.discardExact(length)
            return length
        }

        @JvmStatic
        fun Input.readPacketInto(buffer: ByteBuffer): Int {
            var copied = 0

            while (buffer.hasRemaining()) {
                val chunk = this.p() ?: break
                val remaining = buffer.remaining()
                val size = chunk.writePosition - chunk.readPosition
                // When the chunk holds more than the space left, only part of it is read. Its new
                // `readPosition` is stored in `r`, and the loop stops with the rest of the chunk
                // unread.
                if (remaining < size) {
                    chunk.readFully(buffer, remaining)
                    this.r = chunk.readPosition
                    copied += remaining
                    break
                }

                chunk.readFully(buffer, size)
                this.t(chunk)
                copied += size
            }

            // Still having room means the input ran out of chunks first. That is reported as
            // `EOFException` after partial data has already been copied into `buffer`.
            if (buffer.hasRemaining()) {
                throw EOFException("Not enough data in packet to fill buffer: ${buffer.remaining()} more bytes required")
            } else {
                return copied
            }
        }

        @JvmStatic
        fun List<Vendor>.copyAllWithFlags(): List<Vendor> {
            return this.map { it.copyWithFlags(true, true) }
        }

        @JvmStatic
        fun Buffer.readBytesInto(destination: ByteArray, destinationOffset: Int, length: Int) {
            val source = this.memory.buffer
            val start = this.readPosition
            if (this.writePosition - start < length) {
                throw EOFException("Not enough bytes to read a byte array of size $length.")
            } else {
                // A writable heap buffer is copied directly from its backing array, adjusted by
                // `arrayOffset`. Direct or read-only buffers go through a duplicate, so the shared
                // buffer's own position is not moved.
                if (source.hasArray() && !source.isReadOnly) {
                    System.arraycopy(source.array(), source.arrayOffset() + start, destination, destinationOffset, length)
                } else {
                    val view = source.duplicate()
                    view.position(start)
                    view.get(destination, destinationOffset, length)
                }

                this.discardExact(length)
            }
        }

        @JvmStatic
        fun createTranslationAnimator(
            view: View,
            values: TransitionValues,
            startLeft: Int,
            startTop: Int,
            endLeft: Float,
            endTop: Float,
            left: Float,
            top: Float,
            listener: Transition
        ): Animator? {
            val initialX = view.translationX
            val initialY = view.translationY
            // A position tag left on the view by an interrupted run replaces the given start. For
            // example, with tag [120, 60], `startLeft` 100, `startTop` 50 and zero translation,
            // the start becomes (20, 10).
            val previousPosition = values.view.getTag(R.id.transition_position) as IntArray?
            var endX = endLeft
            var endY = endTop
            if (previousPosition != null) {
                endX = (previousPosition[0] - startLeft) + initialX
                endY = (previousPosition[1] - startTop) + initialY
            }

            // Converts the start translation back to an absolute position. In the example above
            // this gives (120, 60), which is handed to the listener.
            val positionX = (endX - initialX).roundToInt() + startLeft
            val positionY = (endY - initialY).roundToInt() + startTop
            view.translationX = endX
            view.translationY = endY
            var animator: Animator? = null
            if (endX != left || endY != top) {
                // The same listener is registered on the transition and on the animator for end
                // and pause events, so it sees both kinds of callback.
                val positionListener = TransitionPositionListener(view, values.view, positionX, positionY, initialX, initialY)
                listener.addListener(positionListener)
                animator = ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, endX, left),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, endY, top)
                )
                animator.addListener(positionListener)
                animator.addPauseListener(positionListener)
                // A null interpolator makes the platform animate linearly.
                animator.interpolator = null
            }

            return animator
        }

        @JvmStatic
        fun Frame.Close.readCloseFrame(): CloseReason? {
            if (this.data.size < 2) {
                return null
            }

            val packet = buildPacket { writeFully(data) }
            val code = packet.readShort()
            val message = packet.readText()
            return CloseReason(code, message)
        }

        @JvmStatic
        fun rethrowClosed(cause: Throwable): Nothing {
            var copy: Throwable? = null
            try {
                copy = io.ktor.utils.io.tryCopyException(cause, cause)
            } catch (ignored: Throwable) {
            }
            throw copy ?: cause
        }

        @JvmStatic
        fun ByteReadPacket.readText(charset: Charset): String {
            // Decodes all remaining bytes (the limit is `Int.MAX_VALUE` characters) and consumes
            // the packet.
            return charset.newDecoder().decode(this, Int.MAX_VALUE)
        }

        @JvmStatic
        fun StringValuesBuilder.addAllHeaders(builder: StringValuesBuilder): StringValuesBuilder {
            for ((key, value) in builder.entries()) {
                this.appendAll(key, value)
            }

            return this
        }

        @JvmStatic
        fun ParametersBuilder.parseQueryPair(string: String, firstQueryParameterIndex: Int, keyValueSeparatorIndex: Int, endIndex: Int, decode: Boolean) {
            // With no '=', a non-blank span becomes a name with no values. A blank span, such as
            // the middle of "a&&b", is dropped.
            if (keyValueSeparatorIndex == -1) {
                val nameStart = trimStartIndex(firstQueryParameterIndex, endIndex, string)
                val nameEnd = trimEndIndex(nameStart, endIndex, string)
                if (nameEnd > nameStart) {
                    val name = if (decode) string.decodeURLQueryComponent(nameStart, nameEnd) else string.substring(nameStart, nameEnd)
                    this.appendAll(name, emptyList())
                }
                return
            }

            val nameStart = trimStartIndex(firstQueryParameterIndex, keyValueSeparatorIndex, string)
            val nameEnd = trimEndIndex(nameStart, keyValueSeparatorIndex, string)
            // A blank name drops the pair even if it has a value, so "=x" adds nothing. An empty
            // value is kept, so "a=" gives a→[""].
            if (nameEnd > nameStart) {
                val name = if (decode) string.decodeURLQueryComponent(nameStart, nameEnd) else string.substring(nameStart, nameEnd)
                val valueStart = trimStartIndex(keyValueSeparatorIndex + 1, endIndex, string)
                val valueEnd = trimEndIndex(valueStart, endIndex, string)
                val value = if (decode) string.decodeURLQueryComponent(valueStart, valueEnd, plusIsSpace = true) else string.substring(valueStart, valueEnd)
                this.append(name, value)
            }
        }

        // Drops the frames up to and including the last one of the given class.
        @JvmStatic
        fun Throwable.trimStackTrace(className: String): Throwable {
            // If no frame matches, `lastIndex` stays -1 and becomes 0, so the full trace is kept.
            // For example, frames [X, X, Y] with class X keep only [Y].
            val stackTrace = this.stackTrace
            val size = stackTrace.size
            var lastIndex = -1
            for (index in 0 until size) {
                if (className == stackTrace[index].className) {
                    lastIndex = index
                }
            }

            lastIndex++
            this.stackTrace = Arrays.copyOfRange(stackTrace, lastIndex, size)
            // Returns the same throwable, now with its trace replaced, to allow chaining.
            return this
        }

        @JvmStatic
        suspend fun <T> Collection<Deferred<T>>.awaitAll(): List<T> {
            return if (isEmpty()) emptyList() else AwaitAll(toTypedArray()).await()
        }

        @JvmStatic
        fun checkNotNull(value: Any?, expression: String) {
            if (value == null) {
                val exception = IllegalStateException("$expression must not be null")
                exception.trimStackTrace(CoreUtils::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun checkNotNullValue(value: Any?) {
            if (value == null) {
                val exception = NullPointerException()
                exception.trimStackTrace(CoreUtils::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun requireNonNullWithMessage(value: Any?, message: String) {
            if (value == null) {
                val exception = NullPointerException(message)
                exception.trimStackTrace(CoreUtils::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun requireNotNullValue(value: Any?, expression: String) {
            if (value == null) {
                val exception = NullPointerException("$expression must not be null")
                exception.trimStackTrace(CoreUtils::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun throwUninitialized(s: String) {
            val exception = UninitializedPropertyAccessException("lateinit property " + s + " has not been initialized")
            exception.trimStackTrace(CoreUtils::class.java.name)
            throw exception
        }

        @JvmStatic
        fun checkParameterNotNull(value: Any?, parameterName: String) {
            if (value == null) {
                val exception = NullPointerException(buildNullParamMessage(parameterName))
                exception.trimStackTrace(CoreUtils::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun TimeValues.toTimeoutConfig(): TimeoutConfig {
            return TimeoutConfig(
                TimeUnit.SECONDS.toMillis(this.start.toLong()),
                TimeUnit.SECONDS.toMillis(this.end.toLong())
            )
        }

        @JvmStatic
        fun requireNotNullArg(value: Any?, parameterName: String) {
            if (value == null) {
                val exception = IllegalArgumentException(buildNullParamMessage(parameterName))
                exception.trimStackTrace(CoreUtils::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun HeartbeatV2Data.toSessionHeartbeat(): SessionHeartbeat? {
            val session = this.session
            val sessionId = session.sessionId
            if (sessionId != null) {
                val sessionToken = session.sessionToken
                if (sessionToken != null) {
                    return SessionHeartbeat(sessionId, sessionToken, session.startDelay, session.period, session.timeout)
                }
            }
            return null
        }

        @JvmStatic
        fun Closeable?.closeWithSuppressed(cause: Throwable?) {
            if (this != null) {
                if (cause == null) {
                    this.close()
                } else {
                    try {
                        this.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun createAnalyticsEvent(
            listItem: ListItem,
            videoItem: VideoItem?
        ): AnalyticsEvent {
            // Every item-level field comes from `videoItem` when it is given, else from
            // `listItem.defaultItem`. Only the origin fields always come from `listItem`. A
            // missing `live` leaves the start and end null.
            val live = (videoItem ?: listItem.defaultItem).content.video.live
            val action = (videoItem ?: listItem.defaultItem).action
            return AnalyticsEvent(
                listItem.origin,
                (videoItem ?: listItem.defaultItem).title,
                (videoItem ?: listItem.defaultItem).subtitle,
                (videoItem ?: listItem.defaultItem).image,
                (videoItem ?: listItem.defaultItem).content.video.videoId,
                (videoItem ?: listItem.defaultItem).content.video.videoType,
                live?.startTime,
                live?.endTime,
                (videoItem ?: listItem.defaultItem).content.program.programId,
                (videoItem ?: listItem.defaultItem).content.program.programTitle,
                action?.target,
                listItem.origin.originId
            )
        }

        @JvmStatic
        fun resolveDurationText(isoDuration: String?, resourceProvider: ResourceProvider): String? {
            try {
                val period = IsoPeriod.parse(isoDuration)
                val days = period.days
                if (days > 0) {
                    return resourceProvider.formatDays(period.weeks * 7 + days)
                }
                val weeks = period.weeks
                if (weeks > 0) {
                    return resourceProvider.formatWeeks(weeks)
                }
                val months = period.months
                if (months > 0) {
                    return resourceProvider.formatMonths(period.years * 12 + months)
                }
                val years = period.years
                if (years > 0) {
                    return resourceProvider.formatYears(years)
                }
            } catch (e: IllegalArgumentException) {
            }
            // Reached when parsing throws `IllegalArgumentException` or every unit is zero.
            return null
        }

        @JvmStatic
        fun fr.m6.m6replay.feature.premium.data.subscription.model.SubscriptionContract.toSubscriptionContract(): SubscriptionContract {
            val replacedBy = this.replacedBy
            return SubscriptionContract(
                this.contractId,
                this.offerId,
                this.variantId,
                this.storeCode,
                this.status,
                this.startDate,
                this.endDate,
                this.dueDate,
                this.paymentMethod,
                if (replacedBy != null) ReplacedBy(replacedBy.offerId, replacedBy.variantId) else null
            )
        }

        @JvmStatic
        fun <T> Iterable<T>.copyToCollection(source: Iterable<T>): Collection<T> {
            return if (this is Set) {
                this
            } else if (this is Collection) {
                if (source is Collection && source.size < 2) {
                    this
                } else if (brittleContainsOptimizationEnabled && this.size > 2 && this is ArrayList) {
                    this.toHashSet()
                } else {
                    this
                }
            } else if (brittleContainsOptimizationEnabled) {
                this.toHashSet()
            } else {
                this.toList()
            }
        }

        // Index 4 is expected to point at the method that received the null argument.
        @JvmStatic
        fun buildNullParamMessage(name: String): String {
            // Index 0 is `getStackTrace` and index 1 is this method. So adding or removing a call
            // level between the checked method and here changes which class and method the message
            // names.
            val element = Thread.currentThread().stackTrace[4]
            return "Parameter specified as non-null is null: method " + element.className + "." +
                element.methodName + ", parameter " + name
        }

        // Compares the local part of a possibly prefixed name ("prefix:local").
        @JvmStatic
        fun contains(name: String, localName: String): Boolean {
            // For example, "ns:item" and "item" give true, "item" and "item" give true, and
            // "ns:items" and "item" give false through the length check.
            val separatorIndex = name.indexOf(':')
            return if (separatorIndex == -1) {
                name == localName
            } else {
                val start = separatorIndex + 1
                // The length test plus `startsWith` at `start` makes this an exact match of the
                // text after the first ':'.
                name.length - start == localName.length && name.startsWith(localName, start)
            }
        }

        @JvmStatic
        fun OkHttpClient.Builder.normalizeSettings(): OkHttpClient.Builder {
            val settings = okhttp3.internal.immutableListOf(okhttp3.ConnectionSpec.e)
            if (settings != this.connectionSpecs) {
                this.routeDatabase = null
            }

            this.connectionSpecs = settings.toImmutableList()
            return this
        }

        @JvmStatic
        fun unsupportedReified(): Nothing {
            throw UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.")
        }

        @JvmStatic
        infix fun Any?.nullSafeEquals(other: Any?): Boolean {
            return if (this == null) other == null else this.equals(other)
        }

        @JvmStatic
        fun String?.concat2(cs: Any?): String {
            return this + cs
        }

        @JvmStatic
        fun throwIfFailure(result: Any?) {
            if (result is Result.Failure) {
                throw result.exception
            }
        }

        @JvmStatic
        fun compareInts(a: Int, b: Int): Int {
            return if (a < b) -1 else if (a == b) 0 else 1
        }

        @JvmStatic
        fun compareLongs(a: Long, b: Long): Int {
            return if (a < b) -1 else if (a == b) 0 else 1
        }

        @JvmStatic
        fun packShorts(higher: Short, lower: Short): Int {
            return (higher.toInt() and 0xffff) shl 16 or (lower.toInt() and 0xffff)
        }

        @JvmStatic
        fun HttpMessage.getContentLength(): Long? {
            return this.headers["Content-Length"]?.toLong()
        }

        @JvmStatic
        fun trimEndIndex(start: Int, end: Int, text: CharSequence): Int {
            var index = end
            while (index > start && text[index - 1].isWhitespace()) {
                index--
            }
            return index
        }

        @JvmStatic
        fun HttpMessage.getContentType(): ContentType? {
            val value = this.headers["Content-Type"]
            return if (value != null) ContentType.parse(value) else null
        }

        @JvmStatic
        fun trimStartIndex(start: Int, end: Int, text: CharSequence): Int {
            var index = start
            while (index < end && text[index].isWhitespace()) {
                index++
            }
            return index
        }

        @JvmStatic
        fun HttpMessageBuilder.getRequestContentType(): ContentType? {
            val value = this.headers["Content-Type"]
            return if (value != null) ContentType.parse(value) else null
        }

        @JvmStatic
        fun compareUnsignedInts(v1: Int, v2: Int): Int {
            return compareInts(v1 xor Int.MIN_VALUE, v2 xor Int.MIN_VALUE)
        }

        @JvmStatic
        fun compareUnsignedLongs(v1: Long, v2: Long): Int {
            return compareLongs(v1 xor Long.MIN_VALUE, v2 xor Long.MIN_VALUE)
        }

        @JvmStatic
        fun failure(exception: Throwable): Any {
            return Result.Failure(exception)
        }

        @JvmStatic
        fun Long.longToUnitDouble(): Double {
            return (this ushr 11).toDouble() * 2048 + (this and 0x7ffL)
        }

        @JvmStatic
        fun <T> Set<T>.toUnmodifiableSet(): Set<T> {
            return Collections.unmodifiableSet(this)
        }

        @JvmStatic
        fun Int.toUnsignedShort(): Int {
            val remainder = this % 65536
            return if (remainder < 0) remainder + 65536 else remainder
        }

        @JvmStatic
        fun XmlPullParser.isTag(tagName: String): Boolean {
            val name = this.name
            return if (name != null) contains(name, tagName) else false
        }

        @JvmStatic
        fun XmlPullParser.readTextTrimmed(): String {
            return this.nextText().trim()
        }

        @JvmStatic
        fun KClass<*>.toJavaClass(): Class<*> {
            return (this as ClassBasedDeclarationContainer).jClass
        }

        @JvmStatic
        fun HttpMessageBuilder.header(key: String, value: Any?) {
            if (value != null) {
                this.headers.append(key, value.toString())
            }
        }
    }
}
