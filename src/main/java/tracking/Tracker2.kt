/*
 * Contract for firing tracking pings from VAST error URLs, parsed tracking events, or raw URLs.
 */
package tracking

import fr.m6.m6replay.media.reporter.vast.VastError
import fr.m6.m6replay.media.parser.common.model.Tracking

interface Tracker2 {
    fun sendErrors(errorTrackers: List<String>, vastError: VastError)
    fun sendEvents(events: List<Tracking>)
    fun sendUrls(urls: List<String>)
}
