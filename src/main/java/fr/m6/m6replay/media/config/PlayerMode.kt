/*
 * Lists the player display modes, each pairing a full-screen flag with a scroll flag, and resolves
 * a mode from a name.
 */
package fr.m6.m6replay.media.config

enum class PlayerMode(private val isFullScreen: Boolean, private val canScroll: Boolean) {
    FULLSCREEN(true, false),
    FIXED(false, false),
    NORMAL(false, true);

    fun isFullScreen(): Boolean = isFullScreen

    fun canScroll(): Boolean = canScroll

    companion object {
        /**
         * The match ignores case, and a null or unknown name falls back to FIXED, so "normal"
         * gives NORMAL.
         */
        fun fromName(name: String?): PlayerMode =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: FIXED
    }
}
