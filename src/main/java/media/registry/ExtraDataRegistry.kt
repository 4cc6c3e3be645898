/*
 * Global, mutable map from string keys to parsers producing ExtraData subtypes.
 */
package media.registry

import app.parser.JsonParser
import fr.m6.m6replay.model.ExtraData

object ExtraDataRegistry {

    val factories = HashMap<String, JsonParser<out ExtraData>>()
}
