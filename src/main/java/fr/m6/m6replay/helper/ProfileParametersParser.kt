/*
 * Reads a JSON array of objects into ProfileParameter values, pulling tokens one at a time from
 * SimpleJsonReader. The override that takes response headers ignores them and delegates to the
 * reader-only parse, so both entry points give the same list. In each object, known keys fill
 * local variables and unknown keys are skipped. Only objects with a non-empty title and message
 * become entries.
 */
package fr.m6.m6replay.helper

import fr.m6.m6replay.parser.AbstractJsonPullParser
import app.parser.ResponseHeaders
import fr.m6.m6replay.parser.SimpleJsonReader

object ProfileParametersParser : AbstractJsonPullParser<List<ProfileParameter>?>() {
    override fun parse(
        jsonReader: SimpleJsonReader,
        httpResponse: ResponseHeaders
    ): List<ProfileParameter>? = parse(jsonReader)

    fun parse(jsonReader: SimpleJsonReader): List<ProfileParameter>? {
        // Stays null when optBeginArray returns false, so callers can tell that case from an array
        // with no valid entries, which gives an empty list.
        var parameters: MutableList<ProfileParameter>? = null

        if (jsonReader.optBeginArray()) {
            parameters = ArrayList()
            while (jsonReader.hasNext()) {
                val parameter: ProfileParameter?
                if (jsonReader.optBeginObject()) {
                    var title: String? = null
                    var description: String? = null
                    var invertInRegister = false
                    var defaultValue = false
                    var path: String? = null
                    var updatePath: String? = null
                    var createPath: String? = null
                    var shouldShowInRegister = false
                    var isMandatory = false

                    // Keys may come in any order, and a repeated key overwrites the earlier value.
                    // Keys absent from the object leave the flags false and the paths null.
                    while (jsonReader.hasNext()) {
                        when (jsonReader.nextName()) {
                            "title" -> title = jsonReader.optString()
                            "message" -> description = jsonReader.optString()
                            "invertInRegister" -> invertInRegister = jsonReader.nextBooleanOrDefault(false)
                            "defaultValue" -> defaultValue = jsonReader.nextBooleanOrDefault(false)
                            "path" -> path = jsonReader.optString()
                            "updatePath" -> updatePath = jsonReader.optString()
                            "createPath" -> createPath = jsonReader.optString()
                            "shouldShowInRegister" -> shouldShowInRegister = jsonReader.nextBooleanOrDefault(false)
                            "isMandatory" -> isMandatory = jsonReader.nextBooleanOrDefault(false)
                            else -> jsonReader.skipValue()
                        }
                    }
                    // Closes the object once the inner loop has read every name/value pair, so the
                    // reader is positioned at the next array element.
                    jsonReader.endObject()

                    // For example, {"title":"News","message":""} is dropped because the message is
                    // empty. {"title":"News","message":"Get alerts"} with no other keys becomes a
                    // parameter with all flags false and all paths null.
                    parameter = if (!title.isNullOrEmpty() && !description.isNullOrEmpty()
                    ) ProfileParameter(
                        title,
                        description,
                        invertInRegister,
                        defaultValue,
                        path,
                        updatePath,
                        createPath,
                        shouldShowInRegister,
                        isMandatory
                    ) else null
                } else {
                    parameter = null
                }

                if (parameter != null) {
                    parameters.add(parameter)
                }
            }

            // Runs only after hasNext reports no more elements, closing the array that was opened
            // above.
            jsonReader.endArray()
        }

        return parameters
    }
}
