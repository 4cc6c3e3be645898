package com.obnomex.shared.common.feature.permanentcache.data

import android.content.Context

import javax.inject.Inject

/**
 * Keeps, for each cache key, the URL last cached under it, in the private "okhttp_url_key_cache" file.
 */
class CachedUrlSharedPreferences @Inject constructor(private val context: Context) {

    private val preferences by lazy { context.getSharedPreferences("okhttp_url_key_cache", Context.MODE_PRIVATE) }

    fun getCachedUrl(key: String): String? = preferences.getString(key, null)

    fun setCachedUrl(key: String, url: String) = preferences.edit().putString(key, url).apply()
}
