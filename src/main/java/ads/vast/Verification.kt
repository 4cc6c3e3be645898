/*
 * One verification vendor's script, parameters and tracking events, which default to an empty
 * list, not null.
 */
package ads.vast

import fr.m6.m6replay.media.parser.common.model.Tracking

data class Verification(
    var vendor: String = "",
    var javaScriptResource: JavaScriptResource? = null,
    var trackingEvents: List<Tracking> = emptyList(),
    var verificationParameters: String = ""
)
