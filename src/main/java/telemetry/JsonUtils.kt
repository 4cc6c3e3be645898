/*
 * Turns a string-keyed map into a JSONObject, one entry at a time. Nested maps recurse into nested
 * objects, collections and arrays become JSONArray, and Date goes through a shared formatter. On
 * API 26 and up, java.time values also become ISO text; below that, only the map, collection,
 * array and Date cases apply, and anything else goes straight to put.
 */
package telemetry

import android.os.Build
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class JsonUtils {
    companion object {
        fun toJsonObject(payload: Map<String, Any?>): JSONObject {
            val json: JSONObject = JSONObject()
            for (entry in payload.entries) {
                val key = entry.key
                val value =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val v = entry.value
                        when (v) {
                            is Map<*, *> -> {
                                // Recursion makes nested maps into nested JSONObjects; the cast is
                                // unchecked, so their keys are assumed to be strings.
                                JsonUtils.toJsonObject(v as Map<String, Any>)
                            }
                            is Collection<*> -> {
                                JSONArray(v)
                            }
                            is Array<*> -> {
                                JSONArray(v)
                            }
                            is Date -> {
                                // Date formatting is handed to the shared manager's format call,
                                // so its output shape is set there.
                                GigyaManager.shared.format(v)
                            }
                            is ZonedDateTime -> {
                                // ISO_INSTANT converts to UTC, so 10:00 at offset +02:00 is
                                // written as 08:00 with a Z suffix.
                                v.format(DateTimeFormatter.ISO_INSTANT)
                            }
                            is LocalDateTime -> {
                                // The wall-clock value is taken as already UTC; no zone conversion
                                // is applied.
                                v.atOffset(ZoneOffset.UTC).format(DateTimeFormatter.ISO_INSTANT)
                            }
                            is LocalDate -> {
                                // Becomes midnight UTC of that day in instant form.
                                v.atStartOfDay(ZoneOffset.UTC).format(DateTimeFormatter.ISO_INSTANT)
                            }
                            is LocalTime -> {
                                // No date part exists, so only local time text such as 14:30 is
                                // written.
                                v.toString()
                            }
                            is Instant -> {
                                // Instant's own text is already ISO-8601 in UTC.
                                v.toString()
                            }
                            else -> v
                        }
                    } else {
                        // java.time types are only used from API 26 on, so this branch keeps just
                        // the older conversions.
                        val v = entry.value
                        when (v) {
                            is Map<*, *> -> {
                                JsonUtils.toJsonObject(v as Map<String, Any>)
                            }
                            is Collection<*> -> {
                                JSONArray(v)
                            }
                            is Array<*> -> {
                                JSONArray(v)
                            }
                            is Date -> {
                                GigyaManager.shared.format(v)
                            }
                            else -> v
                        }
                    }
                // Android's JSONObject.put removes the key when the value is null, so null entries
                // are left out of the result.
                json.put(key, value)
            }
            return json
        }
    }
}
