package ads.vast

import tracking.Tracking

/**
 * trackingEvents defaults to an empty list, never null, unlike Linear's nullable list.
 */
data class Verification(
    var vendor: String = "",
    var javaScriptResource: JavaScriptResource? = null,
    var trackingEvents: List<Tracking> = emptyList(),
    var verificationParameters: String = ""
)
