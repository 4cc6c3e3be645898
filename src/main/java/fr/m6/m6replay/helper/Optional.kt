package fr.m6.m6replay.helper

/**
 * A value that may be absent, for streams that can't carry null (RxJava 2 rejects null items).
 */
data class Optional<out T>(private val value: T?) {

    fun isPresent(): Boolean = value != null

    fun get(): T = value ?: throw NoSuchElementException("No value present")

    fun orElse(other: @UnsafeVariance T?): T? = value ?: other

    companion object {
        @JvmField
        val EMPTY: Optional<Nothing> = Optional(null)

        @JvmStatic
        fun <T> of(value: T): Optional<T> = Optional(requireNotNull(value))

        @JvmStatic
        fun <T> ofNullable(value: T?): Optional<T> = if (value == null) EMPTY else Optional(value)

        @JvmStatic
        fun <T> empty(): Optional<T> = EMPTY
    }
}
