package fr.m6.m6replay.parser

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import java.io.IOException

/**
 * SimpleJsonReader over a Moshi JsonReader. The ...OrDefault methods consume the next value
 * whatever its kind, and give the default when it is not of the kind asked for.
 */
class MoshiSimpleJsonReader(val reader: JsonReader) : SimpleJsonReader {

    override fun beginArray() = reader.beginArray()
    override fun beginObject() = reader.beginObject()
    override fun endArray() = reader.endArray()
    override fun endObject() = reader.endObject()
    override fun hasNext(): Boolean = reader.hasNext()

    override fun peek(): SimpleJsonReader.JsonToken? = when (reader.peek()) {
        JsonReader.Token.BEGIN_ARRAY -> SimpleJsonReader.JsonToken.BEGIN_ARRAY
        JsonReader.Token.END_ARRAY -> SimpleJsonReader.JsonToken.END_ARRAY
        JsonReader.Token.BEGIN_OBJECT -> SimpleJsonReader.JsonToken.BEGIN_OBJECT
        JsonReader.Token.END_OBJECT -> SimpleJsonReader.JsonToken.END_OBJECT
        JsonReader.Token.NAME -> SimpleJsonReader.JsonToken.NAME
        JsonReader.Token.STRING -> SimpleJsonReader.JsonToken.STRING
        JsonReader.Token.NUMBER -> SimpleJsonReader.JsonToken.NUMBER
        JsonReader.Token.BOOLEAN -> SimpleJsonReader.JsonToken.BOOLEAN
        JsonReader.Token.NULL -> SimpleJsonReader.JsonToken.NULL
        JsonReader.Token.END_DOCUMENT -> SimpleJsonReader.JsonToken.END_DOCUMENT
        null -> null
    }

    override fun nextName(): String = reader.nextName()

    /** The next string, numbers given as their text. */
    override fun nextBinString(): String = reader.nextString()

    override fun nextInt(): Int = reader.nextInt()
    override fun nextDouble(): Double = reader.nextDouble()
    override fun nextLong(): Long = reader.nextLong()
    override fun nextBoolean(): Boolean = reader.nextBoolean()
    override fun skipValue() = reader.skipValue()

    override fun nextIntOrDefault(defaultValue: Int): Int = numberOrDefault(defaultValue) { reader.nextInt() }

    override fun nextLongOrDefault(defaultValue: Long): Long = numberOrDefault(defaultValue) { reader.nextLong() }

    override fun nextDoubleOrDefault(defaultValue: Double): Double =
        numberOrDefault(defaultValue) { reader.nextDouble() }

    /** A JSON null reads as 0. */
    override fun nextIntValue(): Int = if (isNextNull()) reader.nextNull<Int>().let { 0 } else reader.nextInt()

    /** A JSON null reads as 0. */
    override fun nextLongValue(): Long = if (isNextNull()) reader.nextNull<Long>().let { 0L } else reader.nextLong()

    /** A JSON null reads as 0. */
    override fun nextDoubleValue(): Double =
        if (isNextNull()) reader.nextNull<Double>().let { 0.0 } else reader.nextDouble()

    override fun nextNumber(): Double = reader.nextDouble()

    override fun <T : String?> nextStringOrDefault(defaultValue: T): T = when (reader.peek()) {
        @Suppress("UNCHECKED_CAST")
        JsonReader.Token.STRING, JsonReader.Token.NUMBER -> reader.nextString() as T
        else -> skipTo(defaultValue)
    }

    override fun optString(): String? = nextStringOrDefault(null)

    override fun optBeginObject(): Boolean =
        if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) reader.beginObject().let { true } else skipTo(false)

    override fun optBeginArray(): Boolean =
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) reader.beginArray().let { true } else skipTo(false)

    override fun isNextNumber(): Boolean = reader.peek() == JsonReader.Token.NUMBER
    override fun isNextDouble(): Boolean = reader.peek() == JsonReader.Token.NUMBER
    override fun isNextNull(): Boolean = reader.peek() == JsonReader.Token.NULL
    override fun isNextBoolean(): Boolean = reader.peek() == JsonReader.Token.BOOLEAN
    override fun hasNextBoolean(): Boolean = reader.hasNext() && isNextBoolean()

    override fun nextBooleanOrDefault(defaultValue: Boolean): Boolean =
        if (isNextBoolean()) reader.nextBoolean() else skipTo(defaultValue)

    override fun nextString(): String = reader.nextString()

    /** The next string, without consuming it. */
    @Throws(IOException::class)
    override fun peekString(): String = reader.peekJson().use { it.nextString() }

    override fun close() = reader.close()

    /**
     * A number, or a string holding one, read by [read]; any other value, or one that does not
     * fit the type, is consumed and gives the default.
     */
    private inline fun <T> numberOrDefault(defaultValue: T, read: () -> T): T = when (reader.peek()) {
        JsonReader.Token.NUMBER, JsonReader.Token.STRING -> try {
            read()
        } catch (e: JsonDataException) {
            // A failed read leaves the value unread: skip it.
            skipTo(defaultValue)
        }
        else -> skipTo(defaultValue)
    }

    private fun <T> skipTo(defaultValue: T): T {
        reader.skipValue()
        return defaultValue
    }
}
