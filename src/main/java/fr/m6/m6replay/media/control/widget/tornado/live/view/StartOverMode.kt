/*
 * Lists the start-over modes a live view can take: disabled, complete or partial.
 */
package fr.m6.m6replay.media.control.widget.tornado.live.view

enum class StartOverMode {
    DISABLED,
    COMPLETE,
    PARTIAL
}
