/*
 * Parses a JSON array of profile setting objects into a list of ProfileParameter, used through the
 * shared instance. parse walks the array with SimpleJsonReader and reads each object's known keys
 * into locals. It then builds a ProfileParameter only when title and message are both present and
 * non-empty. Entries that fail this check are left out, so the returned list holds no nulls
 * despite its element type.
 */
package app.ui2

import app.parser.ResponseHeaders
import app.parser.ObjectParser
import fr.m6.m6replay.parser.SimpleJsonReader

class ProfileParameterListParser private constructor() : ObjectParser<List<ProfileParameter?>?>() {

    override fun parse(reader: SimpleJsonReader, continuation: ResponseHeaders): List<ProfileParameter?>? {
        // Input that does not start with an array yields null, not an empty list.
        if (!reader.optBeginArray()) {
            return null
        }
        val list: MutableList<ProfileParameter?> = ArrayList<ProfileParameter?>()
        while (reader.hasNext()) {
            var profileParameter: ProfileParameter? = null
            if (reader.optBeginObject()) {
                var title: String? = null
                var message: String? = null
                // Boolean fields stay false when their key is absent or when nextBooleanOrDefault
                // falls back to its default.
                var invertInRegister: Boolean = false
                var defaultValue: Boolean = false
                var path: String? = null
                // A missing updatePath or createPath stays null here, not the empty string that
                // ProfileParameter would use, because both are passed explicitly.
                var updatePath: String? = null
                var createPath: String? = null
                var shouldShowInRegister: Boolean = false
                var isMandatory: Boolean = false
                while (reader.hasNext()) {
                    // Keys may come in any order, and unknown keys are skipped so the reader stays
                    // on the next name.
                    when (reader.nextName()) {
                        "defaultValue" -> defaultValue = reader.nextBooleanOrDefault(false)
                        "shouldShowInRegister" -> shouldShowInRegister = reader.nextBooleanOrDefault(false)
                        "updatePath" -> updatePath = reader.optString()
                        "path" -> path = reader.optString()
                        "title" -> title = reader.optString()
                        "isMandatory" -> isMandatory = reader.nextBooleanOrDefault(false)
                        "message" -> message = reader.optString()
                        "createPath" -> createPath = reader.optString()
                        "invertInRegister" -> invertInRegister = reader.nextBooleanOrDefault(false)
                        else -> reader.skipValue()
                    }
                }
                // endObject must follow the inner loop so that the outer hasNext sees the next
                // array element.
                reader.endObject()
                // For example, {"title":"Kids","message":""} has an empty message and is dropped.
                if (!title.isNullOrEmpty() && !message.isNullOrEmpty()) {
                    profileParameter = ProfileParameter(
                        title,
                        message,
                        invertInRegister,
                        defaultValue,
                        path,
                        updatePath,
                        createPath,
                        shouldShowInRegister,
                        isMandatory
                    )
                }
            }
            if (profileParameter != null) {
                list.add(profileParameter)
            }
        }
        // Closes the array before returning, so the reader is left positioned after it.
        reader.endArray()
        return list
    }

    companion object {
        val instance= ProfileParameterListParser()
    }
}
