package castmessage

import org.json.JSONObject

/**
 * A message for the cast receiver; its JSON goes into the media's custom data.
 * Implemented by PlayMessageFactory.PlayMessage.
 */
interface CastMessage {
    val json: JSONObject
}
