/*
 * Holds the attribute key under which a request's body type is stored.
 */
package http.client

import typeinfo.TypeInfo
import app.util.values.AttributeKey

object BodyTypeAttributeKeys {
    val BODY_TYPE_KEY: AttributeKey<TypeInfo> = AttributeKey<TypeInfo>("BodyTypeAttributeKey")
}
