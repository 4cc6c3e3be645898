package fr.m6.m6replay.parser

import java.io.Closeable
import java.io.IOException

/**
 * The reader holds an input source and must be closed by its user, for example with use {}.
 */
interface SimpleJsonReader : Closeable {

    /**
     * Begin and end calls must be paired and nested the same way as the JSON they read.
     */
    @Throws(IOException::class) fun beginArray()
    @Throws(IOException::class) fun beginObject()
    @Throws(IOException::class) fun endArray()
    @Throws(IOException::class) fun endObject()
    @Throws(IOException::class) fun hasNext(): Boolean
    @Throws(IOException::class) fun peek(): JsonToken?
    @Throws(IOException::class) fun nextName(): String
    @Throws(IOException::class) fun nextBinString(): String
    @Throws(IOException::class) fun nextInt(): Int
    @Throws(IOException::class) fun nextDouble(): Double
    @Throws(IOException::class) fun nextLong(): Long
    @Throws(IOException::class) fun nextBoolean(): Boolean
    @Throws(IOException::class) fun skipValue()

    // --- Some helper methods ---

    @Throws(IOException::class) fun nextIntOrDefault(defaultValue: Int): Int
    @Throws(IOException::class) fun nextLongOrDefault(defaultValue: Long): Long
    @Throws(IOException::class) fun nextDoubleOrDefault(defaultValue: Double): Double
    @Throws(IOException::class) fun nextIntValue(): Int
    @Throws(IOException::class) fun nextLongValue(): Long
    @Throws(IOException::class) fun nextDoubleValue(): Double
    @Throws(IOException::class) fun nextNumber(): Double

    /**
     * Because T may be nullable, passing null as the default gives a String? result, while passing
     * a non-null default gives a String.
     */
    @Throws(IOException::class) fun <T : String?> nextStringOrDefault(defaultValue: T): T

    /** The next string (a number as its text), or null when the value is null or of another kind. */
    @Throws(IOException::class) fun optString(): String?

    /**
     * Begins the object when one is next and gives true; else skips the value and gives false, so
     * the caller reads the object's names and ends it only when true.
     */
    @Throws(IOException::class) fun optBeginObject(): Boolean

    /** As optBeginObject, for an array. */
    @Throws(IOException::class) fun optBeginArray(): Boolean

    // --- isNext methods (check) ---

    @Throws(IOException::class) fun isNextNumber(): Boolean
    @Throws(IOException::class) fun isNextDouble(): Boolean
    @Throws(IOException::class) fun isNextNull(): Boolean
    @Throws(IOException::class) fun isNextBoolean(): Boolean

    @Throws(IOException::class) fun hasNextBoolean(): Boolean

    // --- nextXOrY methods (get) ---

    @Throws(IOException::class) fun nextBooleanOrDefault(defaultValue: Boolean): Boolean

    // --- String ---

    @Throws(IOException::class) fun nextString(): String
    @Throws(IOException::class) fun peekString(): String

    /**
     * Enum of raw JSON token types
     */
    enum class JsonToken {
        BEGIN_ARRAY,
        END_ARRAY,
        BEGIN_OBJECT,
        END_OBJECT,
        NAME,
        STRING,
        NUMBER,
        BOOLEAN,
        NULL,
        /**
         * This marks the end of the input, so read loops can stop when it appears.
         */
        END_DOCUMENT
    }
}
