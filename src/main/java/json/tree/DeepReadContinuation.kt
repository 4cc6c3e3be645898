/*
 * Reads one JSON element inside a deep-recursive scope, choosing a reader method from the lexer's
 * next token; any other token makes the lexer fail.
 */
package json.tree

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.JsonTreeReader

private suspend fun DeepRecursiveScope<Unit, JsonElement>.readDeepRecursive(reader: JsonTreeReader): JsonElement {
    // Peeking leaves the token in place for whichever reader method runs next.
    return when (reader.lexer.peekNextToken().toInt()) {
        1 -> reader.readValue(true)
        0 -> reader.readValue(false)
        6 -> with(reader) { readObject() } // handles recursive call
        8 -> reader.readArray()
        else -> reader.lexer.fail("Can't begin reading element, unexpected token")
    }
}
