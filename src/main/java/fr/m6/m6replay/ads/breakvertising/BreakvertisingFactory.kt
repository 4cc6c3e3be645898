/*
 * Builds a breakvertising object of type T from either a MediaUnit or a PlayableLiveUnit, each
 * with a Context.
 */
package fr.m6.m6replay.ads.breakvertising

import android.content.Context
import fr.m6.m6replay.model.replay.MediaUnit
import fr.m6.m6replay.model.replay.PlayableLiveUnit

interface BreakvertisingFactory<out T> {
    fun createForMediaUnit(context: Context, mediaUnit: MediaUnit): T
    fun createForLiveUnit(context: Context, liveUnit: PlayableLiveUnit): T
}
