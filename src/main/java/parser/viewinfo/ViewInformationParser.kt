/*
 * Parses a JSON response into ToggleOptions by reading only the csl object inside view_information
 * and skipping every other key. An object is closed with endObject only after optBeginObject has
 * entered it. When a level reports no object, the defaults set so far stay in place. Example:
 * {"view_information":{"csl":{"allowed":false,"error_code":"E1"}}} yields ToggleOptions(false,
 * null, "E1").
 */
package parser.viewinfo

import app.config.ToggleOptions
import app.parser.ResponseHeaders
import app.parser.ObjectParser
import fr.m6.m6replay.parser.SimpleJsonReader
import java.io.IOException

internal class ViewInformationParser : ObjectParser<ToggleOptions>() {

    @Throws(IOException::class)
    override fun parse(reader: SimpleJsonReader, headers: ResponseHeaders?): ToggleOptions {
        var viewInformation = ToggleOptions()

        if (reader.optBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "view_information" -> {
                        // Each view_information key resets the result. If the key repeats, only
                        // the last one counts, and one without csl gives ToggleOptions().
                        viewInformation = ToggleOptions()

                        if (reader.optBeginObject()) {
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "csl" -> {
                                        // allowed starts as true and is passed as the fallback
                                        // when the field is read. type and error code start as
                                        // null.
                                        var allowed = true
                                        var type: String? = null
                                        var errorCode: String? = null

                                        if (reader.optBeginObject()) {
                                            while (reader.hasNext()) {
                                                when (reader.nextName()) {
                                                    "allowed" -> allowed = reader.nextBooleanOrDefault(allowed)
                                                    "type" -> type = reader.optString()
                                                    "error_code" -> errorCode = reader.optString()
                                                    else -> reader.skipValue()
                                                }
                                            }
                                            reader.endObject()
                                        }

                                        // This runs even when csl held no object, and then gives
                                        // ToggleOptions(true, null, null).
                                        viewInformation = ToggleOptions(allowed, type, errorCode)
                                    }
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                        }
                    }
                    else -> reader.skipValue()
                }
            }
            // endObject runs only after a successful optBeginObject, which keeps every level
            // balanced.
            reader.endObject()
        }

        // If the top level is not an object, the ToggleOptions() created at the start is returned.
        return viewInformation
    }
}
