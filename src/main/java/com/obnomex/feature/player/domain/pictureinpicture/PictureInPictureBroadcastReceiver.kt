/*
 * Receives "pip_control" broadcasts from picture-in-picture controls and applies each one to the
 * target held in pipController. The intent's "control_type" extra picks the action: rewind,
 * forward, play/pause or open a link. The target's numeric type then picks which concrete class
 * the held target is cast to: 0 local, 1 ad, 2 live track, anything else DAI. Player changes go
 * through PlayerControls. Ad and live-track targets also report the matching analytics event with
 * isInPictureInPicture set to true. The target fields read here are player, data, analytics and
 * adController. While pipController is null, every broadcast is ignored.
 */
package com.obnomex.feature.player.domain.pictureinpicture

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.obnomex.feature.player.domain.ad.AdType
import com.obnomex.feature.player.domain.engine.PlayerEngineStatus

import app.playback.util.getPlayerTrackInfo
import app.playback.util.getCurrentPositionSeconds
import app.playback.util.elapsedSecondsSince

import playback.CollectionUtils
import playback.PlayerControls

import javax.inject.Inject
import javax.inject.Singleton

import app.pictureinpicture.LocalPipController as LocalPictureInPictureImpl
import pipcontrol.PipControlTarget

import playerengine.EnginePlayer

import piptarget.AdPipTarget
import piptarget.DaiInfo
import piptarget.DaiPipTarget
import piptarget.LivePipTarget
import piptarget.LiveTrackPipTarget
import piptarget.PipControl
import piptarget.TrackPipTarget

/**
 * The injector keeps one instance, so a controller assigned through any injected reference is the
 * one onReceive reads.
 */
@Singleton
class PictureInPictureBroadcastReceiver @Inject constructor() : BroadcastReceiver() {
    /**
     * When non-null it must be a PipControlTarget, because every branch casts it with as
     * PipControlTarget? and any other type throws ClassCastException.
     */
    var pipController: PipControl? = null

    /**
     * A null context only affects link opening, because the seek and toggle branches never use it.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, or any action other than pip_control, is dropped before the extra is
        // read.
        if (intent != null && intent.action == "pip_control") {
            // Codes: 3 rewinds and 2 forwards by 15000 ms, 1 toggles play/pause, and 4 opens a
            // link. A missing extra reads as 0 and, like any unknown value, matches no branch. A
            // seek adds or subtracts 15000 from the current position without clamping. For
            // example, 40000 ms becomes 25000 on rewind, while 10000 becomes -5000 and is passed
            // to PlayerControls.seekTo as is. Local and live-track targets seek. The ad target
            // only reports skip analytics, and other target types do nothing on a seek. Each cast
            // to a target class throws if type and target disagree.
            when (intent.getIntExtra("control_type", 0)) {
                // Rewind by 15 seconds
                3 -> {
                    (pipController as PipControlTarget?)?.let { controlTarget ->
                        when (controlTarget.type) {
                            // Live track target
                            2 -> {
                                (controlTarget.target as LiveTrackPipTarget).also { target ->
                                    target.player?.also { player ->
                                        PlayerControls.seekTo(player, player.currentPosition - 15000L)
                                        (target.data as? LivePipTarget)?.also { pipTarget ->
                                            target.analytics.skipBackward(
                                                trackId = pipTarget.trackId,
                                                channelId = pipTarget.label,
                                                bag = pipTarget.bag,
                                                trackInfo = getPlayerTrackInfo(player),
                                                params = player.getCurrentPositionSeconds(),
                                                isInPictureInPicture = true
                                            )
                                        }
                                    }
                                }
                            }

                            // Ad target
                            1 -> {
                                (controlTarget.target as AdPipTarget).also { target ->
                                    target.player?.also { player ->
                                        (target.data as? TrackPipTarget)?.also { pipTarget ->
                                            target.analytics.skipBackward(
                                                trackId = pipTarget.trackId,
                                                channelId = pipTarget.label,
                                                bag = pipTarget.bag,
                                                trackInfo = getPlayerTrackInfo(player),
                                                params = player.elapsedSecondsSince(pipTarget.trackIndex, CollectionUtils.isLive(pipTarget)),
                                                isInPictureInPicture = true
                                            )
                                        }
                                    }
                                }
                            }

                            // Local target
                            0 -> {
                                (controlTarget.target as LocalPictureInPictureImpl).player?.also { player ->
                                    PlayerControls.seekTo(player, player.currentPosition - 15000L)
                                }
                            }

                            else -> {}
                        }
                    }
                }

                // Forward by 15 seconds
                2 -> {
                    (pipController as PipControlTarget?)?.let { controlTarget ->
                        when (controlTarget.type) {
                            // Live track target
                            2 -> {
                                (controlTarget.target as LiveTrackPipTarget).also { target ->
                                    target.player?.also { player ->
                                        PlayerControls.seekTo(player, player.currentPosition + 15000L)
                                        (target.data as? LivePipTarget)?.also { pipTarget ->
                                            target.analytics.skipForward(
                                                trackId = pipTarget.trackId,
                                                channelId = pipTarget.label,
                                                bag = pipTarget.bag,
                                                trackInfo = getPlayerTrackInfo(player),
                                                params = player.getCurrentPositionSeconds(),
                                                isInPictureInPicture = true
                                            )
                                        }
                                    }
                                }
                            }

                            // Ad target
                            1 -> {
                                (controlTarget.target as AdPipTarget).also { target ->
                                    target.player?.also { player ->
                                        (target.data as? TrackPipTarget)?.also { pipTarget ->
                                            target.analytics.skipForward(
                                                trackId = pipTarget.trackId,
                                                channelId = pipTarget.label,
                                                bag = pipTarget.bag,
                                                trackInfo = getPlayerTrackInfo(player),
                                                params = player.elapsedSecondsSince(pipTarget.trackIndex, CollectionUtils.isLive(pipTarget)),
                                                isInPictureInPicture = true
                                            )
                                        }
                                    }
                                }
                            }

                            // Local target
                            0 -> {
                                (controlTarget.target as LocalPictureInPictureImpl).player?.also { player ->
                                    PlayerControls.seekTo(player, player.currentPosition + 15000L)
                                }
                            }

                            else -> {}
                        }
                    }
                }

                // Toggle play / pause
                1 -> {
                    (pipController as PipControlTarget?)?.let { controlTarget ->
                        when (controlTarget.type) {
                            // Live track target
                            2 -> {
                                (controlTarget.target as LiveTrackPipTarget).also { target ->
                                    target.player?.also { player ->
                                        PlayerControls.togglePlayPause(player)
                                        // The status is read after togglePlayPause, so the event
                                        // follows the state the player is in after the toggle.
                                        // PAUSED leads to reportPause, PLAYING to reportResume,
                                        // and any other status reports nothing. The cast requires
                                        // the player to be an EnginePlayer and throws otherwise.
                                        when ((player as EnginePlayer).status) {
                                            // For live tracks the reported position is the
                                            // player's current position in seconds.
                                            PlayerEngineStatus.PAUSED -> {
                                                // target.data is used without a type check here.
                                                // When it is null no event is sent, although
                                                // playback has already been toggled.
                                                target.data?.also { data ->
                                                    target.analytics.reportPause(
                                                        trackId = data.trackId,
                                                        channelId = data.label,
                                                        bag = data.bag,
                                                        trackInfo = getPlayerTrackInfo(player),
                                                        params = player.getCurrentPositionSeconds(),
                                                        isInPictureInPicture = true
                                                    )
                                                }
                                            }
                                            // Sends the same fields as the pause report; only the
                                            // analytics method differs.
                                            PlayerEngineStatus.PLAYING -> {
                                                target.data?.also { data ->
                                                    target.analytics.reportResume(
                                                        trackId = data.trackId,
                                                        channelId = data.label,
                                                        bag = data.bag,
                                                        trackInfo = getPlayerTrackInfo(player),
                                                        params = player.getCurrentPositionSeconds(),
                                                        isInPictureInPicture = true
                                                    )
                                                }
                                            }
                                            else -> {}
                                        }
                                    }
                                }
                            }

                            // Ad target
                            1 -> {
                                (controlTarget.target as AdPipTarget).also { target ->
                                    target.player?.also { player ->
                                        PlayerControls.togglePlayPause(player)
                                        // Runs the same post-toggle status check as the live-track
                                        // branch, so the ad target's player must also be an
                                        // EnginePlayer.
                                        when ((player as EnginePlayer).status) {
                                            // Ad events are sent only when target.data is a
                                            // TrackPipTarget. The position comes from
                                            // elapsedSecondsSince, given the track index and
                                            // whether CollectionUtils.isLive reports the data as
                                            // live, not from the raw current position.
                                            PlayerEngineStatus.PAUSED -> {
                                                (target.data as? TrackPipTarget)?.also { data ->
                                                    target.analytics.reportPause(
                                                        trackId = data.trackId,
                                                        channelId = data.label,
                                                        bag = data.bag,
                                                        trackInfo = getPlayerTrackInfo(player),
                                                        params = player.elapsedSecondsSince(data.trackIndex, CollectionUtils.isLive(data)),
                                                        isInPictureInPicture = true
                                                    )
                                                }
                                            }
                                            // Carries the same data check and position calculation
                                            // as the pause report above.
                                            PlayerEngineStatus.PLAYING -> {
                                                (target.data as? TrackPipTarget)?.also { data ->
                                                    target.analytics.reportResume(
                                                        trackId = data.trackId,
                                                        channelId = data.label,
                                                        bag = data.bag,
                                                        trackInfo = getPlayerTrackInfo(player),
                                                        params = player.elapsedSecondsSince(data.trackIndex, CollectionUtils.isLive(data)),
                                                        isInPictureInPicture = true
                                                    )
                                                }
                                            }
                                            else -> {}
                                        }
                                    }
                                }
                            }

                            // Local target
                            0 -> {
                                (controlTarget.target as LocalPictureInPictureImpl).player?.also { player ->
                                    PlayerControls.togglePlayPause(player)
                                }
                            }

                            else -> {
                                (controlTarget.target as DaiPipTarget).player?.also { player ->
                                    PlayerControls.togglePlayPause(player)
                                }
                            }
                        }
                    }
                }

                // Open the source link
                4 -> {
                    (pipController as PipControlTarget?)?.also { controlTarget ->
                        when (controlTarget.type) {
                            // Ad target
                            1 -> {
                                // A null context skips launching the link, but the ad type is
                                // still set to AdType.DAI afterwards.
                                if (context != null) {
                                    // Uri.parse takes the ad URL as returned, and the VIEW intent
                                    // lets the system choose any app that handles that URI.
                                    val openAdIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse((controlTarget.target as AdPipTarget).getAdUrl()))
                                    // Starting an activity from a non-Activity context, such as
                                    // the one a receiver is normally given, requires
                                    // FLAG_ACTIVITY_NEW_TASK. An Activity context can start the
                                    // activity in its own task instead.
                                    if (context !is Activity) {
                                        openAdIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    // startActivity throws ActivityNotFoundException when nothing
                                    // can handle the URI. Catching it keeps onReceive from
                                    // failing, and execution continues to the ad-type update.
                                    try {
                                        context.startActivity(openAdIntent)
                                    } catch (e: ActivityNotFoundException) {
                                        // No activity can handle the link
                                    }
                                }
                                (controlTarget.target as AdPipTarget).adController.setAdType(AdType.DAI)
                            }

                            // Local and live track targets
                            0,
                            2 -> {}

                            else -> {
                                // Any type other than 0, 1 or 2 is treated as a DAI target, as in
                                // the toggle branch. After the launch attempt, the ad controller's
                                // type is set from DaiInfo.type only when that value is non-null,
                                // whereas the ad branch always sets AdType.DAI.
                                if (context != null) {
                                    // If data is not a DaiInfo or its url is null, setData
                                    // receives null and the intent carries no URI.
                                    val openDaiUrlIntent = Intent(Intent.ACTION_VIEW).setData(((controlTarget.target as DaiPipTarget).data as? DaiInfo)?.url)
                                    if (context !is Activity) {
                                        openDaiUrlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    // A missing handler is caught the same way as in the ad
                                    // branch, so the ad-type update below still runs.
                                    try {
                                        context.startActivity(openDaiUrlIntent)
                                    } catch (e: ActivityNotFoundException) {
                                        // No activity can handle the link
                                    }
                                }
                                ((controlTarget.target as DaiPipTarget).data as? DaiInfo)?.type?.also { adType ->
                                    (controlTarget.target as DaiPipTarget).adController.setAdType(adType)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
