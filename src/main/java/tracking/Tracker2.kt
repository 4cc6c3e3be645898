package tracking

import fr.m6.m6replay.media.reporter.vast.VastError
import vast.TrackingEvent

/**
 * Sends tracking hits for VAST error trackers, tracking events and plain URLs.
 */
interface Tracker2 {
    fun sendErrors(errorTrackers: List<String>, vastError: VastError)
    fun sendEvents(events: List<TrackingEvent>)
    fun sendUrls(urls: List<String>)
}
