package config

import io.reactivex.Observable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The app's remote configuration: string values read by key, with typed readers on top.
 * Readers without "Or" in their name throw when the key is missing.
 */
interface Config {
    /** Whether the flag is set (a non-zero number). */
    fun isFlagSet(key: String): Boolean

    /** As [isFlagSet], but false when the key is missing or not a number. */
    fun isFlagSetOrFalse(key: String): Boolean

    fun getBooleanOr(key: String, default: Boolean): Boolean

    fun getString(key: String): String

    fun getStringOrNull(key: String): String?

    fun getJsonArrayOrNull(key: String): JSONArray?

    fun getInt(key: String): Int

    fun getLong(key: String): Long

    fun getLongOr(default: Long, key: String): Long

    /** Whether the remote configuration is loaded (the older splash screens wait for it). */
    fun isLoaded(): Boolean

    /** This configuration, given each time the remote configuration is loaded. */
    fun configChangedObservable(): Observable<Config>

    /** Same as [getString]. */
    operator fun get(key: String): String = getString(key)

    fun getJsonObject(key: String): JSONObject = JSONObject(getString(key))

    /** The object under key, or null when the key is missing or does not hold a JSON object. */
    fun tryJSONObject(key: String): JSONObject? = getStringOrNull(key)?.let {
        try {
            JSONObject(it)
        } catch (e: JSONException) {
            null
        }
    }

    /** The number under key, or 0 when the key is missing or not a number. */
    fun tryInt(key: String): Int = getStringOrNull(key)?.toIntOrNull() ?: 0

    fun getFloat(key: String): Float = getString(key).toFloat()

    /**
     * This configuration, for reading it in a stream: subscribers get it once, and each read
     * through it sees the values current at that time.
     */
    fun observe(): Observable<Config> = Observable.just(this)
}
