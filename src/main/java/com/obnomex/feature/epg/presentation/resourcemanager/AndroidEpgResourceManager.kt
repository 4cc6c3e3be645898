/*
 * Implements EpgResourceManager by looking up string resources by id in the injected Android
 * Context.
 */
package com.obnomex.feature.epg.presentation.resourcemanager

import android.content.Context

import javax.inject.Inject

import resourcemanager.EpgResourceManager

class AndroidEpgResourceManager @Inject constructor(
    private val context: Context
) : EpgResourceManager {
    override fun getString(id: Int): String = context.getString(id)
}
