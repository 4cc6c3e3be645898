/*
 * Standalone helpers around playback. They convert pending playback data, consent purposes and
 * video items into model objects, register back-press callbacks, check ad-session and argument
 * preconditions by throwing, parse a color object, flatten navigation groups, load services into
 * the Service registry and show the cast dialogs. The functions keep no state of their own.
 * loadServices writes to Service's shared registry while holding the lock of Service.services.
 */
package app.playback.util

// Members of the merged file PlaybackMappers whose callers are not in the start: other versions' functions; kept here verbatim.

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.obnomex.component.layout.model.VideoItem
import com.obnomex.component.layout.model.navigation.NavigationGroup
import app.pictureinpicture.PipContent
import app.cast.dialog.CastableDialog
import app.cast.dialog.CastableMediaDialog
import app.config.sources.ConfigAvailability
import app.config.sources.RemoteConfig
import app.consent.model.Purpose
import app.connection.UserManagerHolder
import config.Config
import app.media.MediaUtils
import hu.welnovik.android.rtlmost.R
import app.api.ServiceApi
import player.content.MediaSessionContent
import player.content.ReplayContent
import tracks.NoAudioTrackSelection
import tracks.NoSubtitleTrackSelection
import fr.m6.m6replay.media.player.plugin.audio.AudioTrack
import tracks.AudioTrackSelection
import subtitles.SubtitleTrack
import tracks.SubtitleTrackSelection
import app.parser.ServiceParser
import app.parser.ServiceListParser
import fr.m6.m6replay.analytics.graphite.GraphiteLogger
import fr.m6.m6replay.analytics.model.PlayerTrackInfo
import fr.m6.m6replay.billing.domain.model.RaldaViaProduct
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import fr.m6.m6replay.component.service.data.ServiceServer
import fr.m6.m6replay.feature.premium.domain.offer.model.Price
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.media.PendingData
import fr.m6.m6replay.media.PendingLive
import fr.m6.m6replay.media.PendingMedia
import fr.m6.m6replay.media.item.LiveMediaItem
import fr.m6.m6replay.media.item.MediaItem
import fr.m6.m6replay.media.item.ReplayMediaItem
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.youbora.YouboraData
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.model.PurposeType
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GvlPurpose
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import toothpick.Toothpick

/**
 * A pending live becomes a LiveMediaItem of its service. A pending media becomes a ReplayMediaItem
 * with false as its second argument. When it carries no Media, a new Media built from its mediaId
 * alone is used. With no else branch, this when compiles only because these two cases cover
 * PendingData.
 */
fun PendingData.toMediaItem(): MediaItem {
    return when (this) {
        is PendingLive -> LiveMediaItem(service, origin)
        is PendingMedia -> ReplayMediaItem(
            media ?: Media().apply { mediaId = this@toMediaItem.mediaId },
            false,
            timeCode,
            origin
        )
    }
}

/**
 * The constructor gets isConsent before isLegitimateInterest, the reverse of this function's
 * parameter order.
 */
fun GvlPurpose.toPurpose(type: PurposeType, isLegitimateInterest: Boolean, isConsent: Boolean): Purpose =
    Purpose(id, name, description, descriptionLegal, type, isConsent, isLegitimateInterest)

/**
 * The callback is enabled from the start. A null owner registers it with no lifecycle, so it stays
 * until the returned callback is removed. onBackPressed runs with the callback as its receiver.
 */
fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner?,
    onBackPressed: OnBackPressedCallback.() -> Unit
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed(this)
        }
    }
    if (owner != null) {
        addCallback(owner, callback)
    } else {
        addCallback(callback)
    }
    return callback
}

/**
 * Throws unless the session's f flag is set, then runs the finished check, so a session that is
 * started but finished also throws.
 */
fun verifyAdSessionStarted(adSession: com.iab.omid.library.acmemedia.adsession.AdSession) {
    if (!adSession.f) {
        throw IllegalStateException("AdSession is not started")
    }
    verifyAdSessionNotFinished(adSession)
}

fun verifyAdSessionNotFinished(adSession: com.iab.omid.library.acmemedia.adsession.AdSession) {
    if (adSession.g) {
        throw IllegalStateException("AdSession is finished")
    }
}

/**
 * Requires the session's b to be non-null, then throws unless its a is Owner.NATIVE.
 */
fun verifyNativeImpressionOwner(adSession: com.iab.omid.library.acmemedia.adsession.AdSession) {
    val configuration = adSession.b
    Objects.requireNonNull(configuration)
    if (com.iab.omid.library.acmemedia.adsession.Owner.NATIVE != configuration.a) {
        throw IllegalStateException("Impression event is not expected from the Native AdSession")
    }
}

fun requireArgumentNotNull(value: Any?, message: String) {
    if (value == null) {
        throw IllegalArgumentException(message)
    }
}

/**
 * TextUtils.isEmpty is true for both null and a zero-length string, so either one throws; a string
 * of spaces passes.
 */
fun requireArgumentNotEmpty(value: String?, message: String) {
    if (TextUtils.isEmpty(value)) {
        throw IllegalArgumentException(message)
    }
}

// Reads a {"hex", "alpha"} color object; alpha must be within [0, 1]
fun parseColor(json: com.urbanairship.json.JsonMap?): Int? {
    // A null or empty map returns null without a log. A map with an empty hex or an alpha outside
    // [0, 1] is logged and also returns null.
    if (json != null && !json.isEmpty()) {
        val hex = json.opt("hex").optString()
        // A missing alpha reads as 1.0, which leaves the parsed color unchanged.
        val alpha = json.opt("alpha").getFloat(1.0f)
        if (!hex.isEmpty() && !(alpha > 1.0f) && !(alpha < 0.0f)) {
            val color = Color.parseColor(hex)
            // Alpha 0.5 gives (0.5 * 255).toInt() = 127 as the alpha byte. Color.parseColor throws
            // IllegalArgumentException for an unknown hex, and that exception reaches the caller.
            return if (alpha != 1.0f) androidx.core.graphics.ColorUtils.setAlphaComponent(color, (alpha * 255.0f).toInt()) else color
        }
        com.urbanairship.Logger.warn("Invalid Color json: %s", json.toString())
    }
    return null
}

/**
 * Flattens each group's items, whereas collectNavigationEntities flattens entries.
 */
fun flattenNavigationGroups(groups: List<NavigationGroup>) =
    groups.flatMap { it.items }

/**
 * Both titles are compared as text; only when start and end are both "00:00" does the schedule
 * count as empty.
 */
fun PipContent.Live.hasEmptySchedule(): Boolean =
    startTitle == "00:00" && endTitle == "00:00"

/**
 * Registers the default service first, then the full list, and returns true only when both steps
 * finish. Any exception gives false, but a default service registered before the failure stays
 * registered.
 */
fun loadServices(context: Context): Boolean {
    val serviceServer = Toothpick.openScope(context.applicationContext).getInstance(ServiceServer::class.java)
    return try {
        val defaultService = serviceServer.downloadAndParse(
            (serviceServer.getApi() as ServiceApi).getDefaultService(serviceServer.platform, serviceServer.version),
            ServiceParser()
        ).e() as Service?
        val serviceSet = Service.services
        synchronized(serviceSet) {
            Service.register(defaultService)
            Service.defaultService = defaultService
        }
        val services = serviceServer.downloadAndParse(
            (serviceServer.getApi() as ServiceApi).getServices(serviceServer.platform, serviceServer.version),
            ServiceListParser()
        ).e() as List<Service?>
        synchronized(serviceSet) {
            for (service in services) {
                // Null entries in the downloaded list are skipped.
                if (service != null) {
                    Service.register(service)
                }
            }
        }
        true
    } catch (e: Exception) {
        false
    }
}


/**
 * The dialog reads the media and its id from these argument keys; the class's canonical name is
 * the fragment tag.
 */
fun showMediaDialog(fragmentManager: FragmentManager, media: Media?, mediaId: String) {
    CastableMediaDialog().apply {
        arguments = Bundle().apply {
            putParcelable("ARG_MEDIA", media)
            putString("ARG_MEDIA_ID", mediaId)
        }
    }.show(fragmentManager, CastableMediaDialog::class.java.canonicalName)
}

fun showServiceDialog(fragmentManager: FragmentManager, service: Service) {
    CastableDialog().apply {
        arguments = Bundle().apply { putParcelable("ARG_SERVICE", service) }
    }.show(fragmentManager, CastableDialog::class.java.canonicalName)
}

/**
 * Builds the media session content from the video: the allowed actions, the titles and the live
 * start time.
 */
fun VideoItem.toPlaybackTiming(playerConfig: RemoteConfig): MediaSessionContent {
    // Media session action flags: stop and play, plus pause and play/pause when enabled
    var actions = 5L

    // Both switches apply only when startOver is true, so a null startOver counts as false. 519
    // replaces 5 rather than adding to it, while 328 is added on top. With both switches on,
    // actions is 847; with only seek on, it is 333.
    if (playerConfig.isMediaSessionPauseEnabled() && video.playback.startOver == true) {
        actions = 519L
    }
    // Adds rewind, fast forward and seek
    if (playerConfig.isMediaSessionSeekEnabled() && video.playback.startOver == true) {
        actions += 328L
    }
    return MediaSessionContent(
        actions,
        title,
        description,
        extraTitle,
        video.schedule.live?.startTimestamp
    )
}
