/*
 * Helpers for XmlPullParser that compare element and attribute names while ignoring a namespace
 * prefix, so tags match with or without one.
 */
package fr.m6.m6replay.media.parser

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

internal fun String.equalsIgnoreNamespace(other: String): Boolean {
    val index = this.indexOf(':')
    // Only the part after the first colon is compared, so "ns:id" matches "id" but not "ns:id",
    // and a name without a colon must match exactly.
    return if (index == -1) {
        // This string do not have namespace set
        this == other
    } else {
        // If other has a namespace, it's an error
        (this.length - (index + 1)) == other.length &&
            this.startsWith(other, index + 1)
    }
}

internal fun XmlPullParser.nameEquals(name: String, ignoreNamespace: Boolean = true) =
    if (ignoreNamespace) {
        // A null name, as on text events, yields false.
        this.name?.equalsIgnoreNamespace(name) == true
    } else {
        this.name == name
    }

internal fun XmlPullParser.getAttributeValueIgnoreNamespace(name: String): String? {
    // The first matching attribute wins, and null means none matched.
    for (i in 0 until attributeCount) {
        if (getAttributeName(i).equalsIgnoreNamespace(name)) {
            return getAttributeValue(i)
        }
    }
    return null
}

@Throws(XmlPullParserException::class, IOException::class)
internal fun XmlPullParser.nextTrimmedText() = nextText().trim()
