/*
 * Parses keyword rules from a JSON object and keeps them in one shared, thread-safe set on the
 * companion. Each top-level key names a rule whose object holds comma-separated keywords under "k"
 * and a value under "v". For example, {"email": {"k": "mail,e-mail", "v": "x"}} yields key "email"
 * with keywords ["mail", "e-mail"]. The instance getters and getRules are wrapped by
 * CrashShieldHandler, so they return null once the guard has disabled the object or class.
 */
package attribution.util

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

/**
 * The class defines no equals, so the registry set compares rules by identity, and registering the
 * same JSON twice stores a second copy of each rule.
 */
class KeywordRule private constructor(private val key: String, private val keywords: List<String>, val value: String) {

    /** Returns a copy of the keywords, or null while the crash guard has disabled this object. */
    fun getKeywords(): List<String>? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        return try {
            ArrayList(keywords)
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            null
        }
    }

    fun getKey(): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        return try {
            key
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            null
        }
    }

    companion object Companion {
        /**
         * Copy-on-write lets readers iterate the rules while registerKeywordRules adds to them,
         * without locking.
         */
        val registry = CopyOnWriteArraySet<attribution.util.KeywordRule>()

        @JvmStatic
        fun getRules(): Set<attribution.util.KeywordRule>? {
            if (CrashShieldHandler.isObjectCrashing(KeywordRule::class.java)) {
                return null
            }
            return try {
                registry
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, KeywordRule::class.java)
                null
            }
        }

        fun registerKeywordRules(json: JSONObject) {
            val keys: Iterator<String> = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val rule = json.optJSONObject(key)
                if (rule != null) {
                    // optString gives an empty string for a missing key, so a rule without "v" is
                    // still registered with value "".
                    val keywords = rule.optString("k")
                    val value = rule.optString("v")
                    if (keywords.isEmpty()) continue
                    // Splitting does not trim, so "a, b" yields "a" and " b".
                    val keywordRule = attribution.util.KeywordRule(key, keywords.split(","), value)
                    val set = getRules()
                    (set as CopyOnWriteArraySet<attribution.util.KeywordRule>).add(keywordRule)
                }
            }
        }
    }
}
