/*
 * Stores and reads URLs by string key in a private SharedPreferences file. Unknown keys read as
 * null, and writes are applied asynchronously.
 */
package fr.m6.m6replay.feature.permanentcache.data

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

class CachedUrlSharedPreferences @Inject constructor(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("okhttp_url_key_cache", Context.MODE_PRIVATE)

    fun getCachedUrlForKey(key: String): String? = preferences.getString(key, null)

    fun storeUrlForKey(key: String, url: String) = preferences.edit().putString(key, url).apply()
}
