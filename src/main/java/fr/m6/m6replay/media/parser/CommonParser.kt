/*
 * Helpers for reading XML pull-parser attributes by name, where a namespace prefix can be ignored.
 * findAttribute scans the current tag's attributes and uses isTagEqual to compare each name with
 * the expected one.
 */
package fr.m6.m6replay.media.parser

import org.xmlpull.v1.XmlPullParser

interface CommonParser {
    fun findAttribute(xpp: XmlPullParser, expectedAttributeName: String, ignoreNamespace: Boolean = true): String {
        for (i in 0 until xpp.attributeCount) {
            val attributeName = xpp.getAttributeName(i)
            if (isTagEqual(attributeName, expectedAttributeName, ignoreNamespace)) {
                return xpp.getAttributeValue(i)
            }
        }
        // No match returns an empty string, so a missing attribute looks the same as an attribute
        // whose value is empty.
        return ""
    }

    fun isTagEqual(tag: String, expectedTag: String, ignoreNamespace: Boolean = true): Boolean {
        if (ignoreNamespace) {
            // "xlink:href" splits into two parts and matches "href". "href" alone matches
            // directly. "a:b:c" has three parts and never matches.
            val splitTag = tag.split(":")
            when (splitTag.size) {
                1 -> { return splitTag[0] == expectedTag }
                2 -> { return if (ignoreNamespace) splitTag[1] == expectedTag else false }
                else -> { return false }
            }
        } else {
            return tag == expectedTag
        }
    }
}
