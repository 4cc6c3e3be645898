package com.obnomex.feature.offline.presentation.mobile.expiration

import android.content.Context
import javax.inject.Inject
import expiration.ExpirationTimeResourceManager

/**
 * Takes the Android Context from whichever scope asks for this manager.
 */
class AndroidExpirationTimeResourceManager @Inject constructor(private val context: Context) : ExpirationTimeResourceManager
