package json.tree

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.JsonTreeReader

/**
 * Token 6 recurses through readObject inside DeepRecursiveScope, so deep nesting uses heap frames
 * rather than the thread stack.
 */
private suspend fun DeepRecursiveScope<Unit, JsonElement>.readDeepRecursive(reader: JsonTreeReader): JsonElement {
    return when (reader.a.u().toInt()) {
        1 -> reader.d(true)
        0 -> reader.d(false)
        6 -> with(reader) { readObject() } // handles recursive call
        8 -> reader.c()
        else -> reader.a.q("Can't begin reading element, unexpected token")
    }
}
