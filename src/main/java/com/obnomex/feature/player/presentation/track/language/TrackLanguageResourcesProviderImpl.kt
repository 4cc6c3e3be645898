/*
 * Exposes an injected Android Context as a TrackLanguageResourcesProvider for string lookups.
 */
package com.obnomex.feature.player.presentation.track.language

import android.content.Context

import javax.inject.Inject

import tracklanguage.TrackLanguageResourcesProvider

class TrackLanguageResourcesProviderImpl @Inject constructor(
    val context: Context
) : TrackLanguageResourcesProvider
