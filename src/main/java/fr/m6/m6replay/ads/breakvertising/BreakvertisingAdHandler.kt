/*
 * Declares how breakvertising ads are built for a media unit or a playable live unit; both results
 * are untyped and nullable.
 */
package fr.m6.m6replay.ads.breakvertising

import android.content.Context

import fr.m6.m6replay.model.replay.MediaUnit
import fr.m6.m6replay.model.replay.PlayableLiveUnit

interface BreakvertisingAdHandler {
    fun createForMediaUnit(context: Context, mediaUnit: MediaUnit): Any?

    fun createForLiveUnit(context: Context, liveUnit: PlayableLiveUnit): Any?
}
