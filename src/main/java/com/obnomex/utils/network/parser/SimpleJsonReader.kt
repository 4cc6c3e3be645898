/*
 * Only an enum of ten JSON token kinds, with no reading logic.
 */
package com.obnomex.utils.network.parser

@Suppress("Unused")
class SimpleJsonReader {
    enum class JsonToken {
        BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
    }
}
