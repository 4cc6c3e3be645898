/*
 * Holds one linear creative's duration, media files, tracking events and click URLs, each list
 * null until set.
 */
package ads.vast

import fr.m6.m6replay.media.parser.vast.model.ClickThrough
import fr.m6.m6replay.media.parser.common.model.Tracking

/**
 * adParameters starts as an empty string but may still be set to null.
 */
data class Linear(
    var duration: String = "",
    var adParameters: String? = "",
    var mediaFiles: List<MediaFile>? = null,
    var trackingEvents: List<Tracking>? = null,
    var clicksThrough: List<ClickThrough>? = null,
    var clicksTracking: List<String>? = null
)
