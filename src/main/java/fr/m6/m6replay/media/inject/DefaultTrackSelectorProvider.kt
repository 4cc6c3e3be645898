/*
 * Supplies ExoPlayer track selectors that choose tracks adaptively, for injection.
 */
package fr.m6.m6replay.media.inject

import android.content.Context
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import javax.inject.Provider

class DefaultTrackSelectorProvider(private val context: Context) : Provider<DefaultTrackSelector> {
    /**
     * Each call builds a new selector with a fresh adaptive factory; nothing is cached.
     */
    override fun get(): DefaultTrackSelector {
        return DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
    }
}
