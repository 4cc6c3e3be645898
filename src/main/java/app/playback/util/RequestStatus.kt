/*
 * Possible request outcomes: one success and three kinds of failure.
 */
package app.playback.util

enum class RequestStatus {
    SUCCESS, SERVER_ERROR, NO_CONNECTIVITY, UNKNOWN_ERROR
}
