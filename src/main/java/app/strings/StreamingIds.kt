/*
 * Groups short-form, long-form and live streaming identifiers given at construction.
 */
package app.strings

class StreamingIds(
    shortFormStreamingId: String,
    shortFormPlayerId: String,
    longFormStreamingId: String,
    longFormPlayerId: String,
    streamingLiveId: String
)
