package com.obnomex.shared.common.feature.permanentcache.data

import android.content.Context

import javax.inject.Inject

/**
 * Holds only the injected Context.
 */
class CachedUrlSharedPreferences @Inject constructor(private val context: Context) {}
