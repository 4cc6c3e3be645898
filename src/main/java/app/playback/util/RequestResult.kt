/*
 * Mutable request outcome, starting as SUCCESS with zero retries, for callers to update.
 */
package app.playback.util

class RequestResult {
    var status: RequestStatus = RequestStatus.SUCCESS
    var retries: Int = 0
}
