/*
 * Enum with one constant, UNDERLINE, which reports a stroke width of 8.
 */
package app.ui

enum class DecorationStyle {
    UNDERLINE {
        override val strokeWidth: Int
            get() = 8
    };

    abstract val strokeWidth: Int

    companion object
}
