/*
 * Models the linear part of a creative: a duration string, optional ad parameters, and nullable
 * lists of media files, tracking entries, click-throughs and click-tracking strings, all mutable.
 */
package fr.m6.m6replay.media.parser.vast.model

import fr.m6.m6replay.media.parser.common.model.Tracking

class Linear (
    var duration: String = "",
    var adParameters: String? = "",

    // Childs
    var mediaFiles: List<MediaFile>? = null,
    var trackingEvents: List<Tracking>? = null,
    var clicksThrough: List<ClickThrough>? = null,
    var clicksTracking: List<String>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Linear) return false

        // Duration is compared as raw text, so two values naming the same length in different
        // spellings make the objects unequal.
        if (duration != other.duration) return false
        if (adParameters != other.adParameters) return false
        if (mediaFiles != other.mediaFiles) return false
        // Tracking lists compare by each Tracking's own equals in order, so event, offset and
        // content must all line up position by position.
        if (trackingEvents != other.trackingEvents) return false
        if (clicksThrough != other.clicksThrough) return false
        if (clicksTracking != other.clicksTracking) return false

        return true
    }

    override fun hashCode(): Int {
        var result = duration.hashCode()
        result = 31 * result + (adParameters?.hashCode() ?: 0)
        result = 31 * result + (mediaFiles?.hashCode() ?: 0)
        result = 31 * result + (trackingEvents?.hashCode() ?: 0)
        result = 31 * result + (clicksThrough?.hashCode() ?: 0)
        result = 31 * result + (clicksTracking?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Linear(duration=$duration, adParameters=$adParameters, mediaFiles=$mediaFiles, trackingEvents=$trackingEvents, clicksThrough=$clicksThrough, clicksTracking=$clicksTracking)"
    }


}
