/*
 * Plays one VAST linear ad as a queue item and reports it on two channels: VAST tracking,
 * impression and error URLs go through the reporter, and ad events go through the event tracker,
 * which also holds an optional measurement session. Player status changes drive the flow: READY
 * sends impressions, PLAYING starts position callbacks that fire quartiles, COMPLETED finishes the
 * item and ERROR stops it as failed. Tracking URLs come from the main creative and ad plus every
 * ad in the optional ads list. start builds the measurement session before the base start, and
 * release finishes it before the base release.
 */
package ad.playback

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.children
import ads.vast.Ad
import fr.m6.m6replay.media.parser.vast.model.Creative
import fr.m6.m6replay.media.parser.vast.model.Impression
import ads.vast.Verification
import adtracking.AdEvent
import adtracking.AdEventTracker
import app.config.sources.RemoteConfig
import app.pictureinpicture.PictureInPictureAdActions
import app.pictureinpicture.PipContent
import app.policy.TimeGate
import app.resource.UriResource
import app.tracking2.AdListener
import app.tracking2.PlayerErrorListener
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.SplashDescriptor
import fr.m6.m6replay.media.ad.AdType
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.reporter.vast.VastError
import hu.welnovik.android.rtlmost.R
import com.iab.omid.library.acmemedia.Omid
import com.iab.omid.library.acmemedia.adsession.AdEvents
import com.iab.omid.library.acmemedia.adsession.AdSession
import com.iab.omid.library.acmemedia.adsession.AdSessionConfiguration
import com.iab.omid.library.acmemedia.adsession.AdSessionContext
import com.iab.omid.library.acmemedia.adsession.CreativeType
import com.iab.omid.library.acmemedia.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.acmemedia.adsession.ImpressionType
import com.iab.omid.library.acmemedia.adsession.Owner
import com.iab.omid.library.acmemedia.adsession.Partner
import com.iab.omid.library.acmemedia.adsession.media.MediaEvents
import player.AdSupport
import tracking.Tracker2
import fr.m6.m6replay.media.parser.common.model.Tracking
import java.io.IOException
import java.util.ArrayList

abstract class AdPresenter(
    descriptor: SplashDescriptor?,
    remoteConfig: RemoteConfig?,
    private val adController: PictureInPictureAdActions? = null,
    protected val reporter: Tracker2,
    private val tracker: TimeGate?,
    private val adListener: AdListener?,
    private val secondaryListener: PlayerErrorListener?,
    private val adType: AdType?,
    protected val creative: Creative,
    private val ad: Ad,
    private val ads: List<Ad>?
) : AbstractPlayerSession<UriResource>(descriptor), PlayerState.PositionListener {
    /**
     * Shared by every callback here; it holds the measurement session, its event objects and the
     * remote config that gates the session in start.
     */
    val eventTracker = AdEventTracker(reporter, remoteConfig)

    /**
     * Set on the first PLAYING so the start events go out once; a later PLAYING after a pause is
     * reported as a resume instead.
     */
    private var hasStarted = false

    /**
     * Each quartile flag lets its event fire at most once per presenter.
     */
    private var firstQuartileSent = false
    private var midpointSent = false
    private var thirdQuartileSent = false
    /**
     * Set by PAUSED and cleared by the next PLAYING, which then reports a resume.
     */
    private var paused = false

    /**
     * Added to the player capabilities in attachListeners and removed in detachListeners.
     */
    private val playerListener = FullscreenListener(this)

    final override fun release() {
        // The session is finished and cleared before the base release, so the safe calls on it in
        // this class skip it afterwards.
        eventTracker.adSession?.finish()
        eventTracker.adSession = null

        super.release()
    }

    /**
     * Stops the ad's player and tells the queue that this ad failed, so it goes on with the next
     * item.
     */
    fun stopAd() {
        getPlayer()?.stop()
        notifyFailed()
    }

    protected fun collectUrls(): List<String> {
        val urls = ArrayList<String>()

        // Error URLs come from the main ad's inline part, then from the inline and wrapper parts
        // of each ad in ads; the list is empty when none are set.
        ad.inLine?.error?.let(urls::add)
        ads?.forEach { ad ->
            ad.inLine?.error?.let(urls::add)
            ad.wrapper?.error?.let(urls::add)
        }

        return urls
    }

    /**
     * Only the linear part's tracking events count; a creative without a linear part or tracking
     * events yields an empty list.
     */
    private fun findEvents(creative: Creative, event: String): List<Tracking> =
        creative.linear?.trackingEvents?.filter {
            it.event == event
        } ?: emptyList()

    /**
     * The main creative's matching events come first, then those of the first creative of each
     * wrapper in ads, skipping wrappers with no creatives; e.g. "start" with two wrappers holding
     * one start tracking each gives the main start entries plus two.
     */
    fun collectEvents(event: String): List<Tracking> {
        val events = ArrayList<Tracking>()
        events.addAll(findEvents(creative, event))

        ads?.forEach {
            val creatives = it.wrapper?.creatives
            if (!creatives.isNullOrEmpty()) {
                events.addAll(findEvents(creatives[0], event))
            }
        }

        return events
    }

    fun sendTrackingEvents(list: List<Tracking>) {
        reporter.sendEvents(list)
    }

    /**
     * Undoes attachListeners: hides the ad control and removes the listener that was added to the
     * player capabilities.
     */
    final override fun detachListeners() {
        (controller as MediaFragment?)?.hideControl()
        (controller as MediaFragment?)?.mediaPlayer?.playerCapabilities?.removeListeners(playerListener)
    }

    override fun onStatusChanged(playerState: PlayerState, status: PlayerState.Status) {
        super.onStatusChanged(playerState, status)

        // The picture-in-picture actions see every status change, before the per-status handling
        // below.
        adController?.updateParams(
            (controller as MediaFragment?)?.activity,
            status
        )

        when (status) {
            PlayerState.Status.READY -> {
                // Impressions of the main ad's inline part, then the inline and wrapper
                // impressions of each ad in ads, are sent as one URL list.
                val impressions = ArrayList<Impression>()
                impressions.addAll(ad.inLine?.impressions ?: emptyList())
                ads?.forEach {
                    impressions.addAll(it.inLine?.impressions ?: emptyList())
                    impressions.addAll(it.wrapper?.impressions ?: emptyList())
                }

                reporter.sendUrls(impressions.map { it.content })

                eventTracker.sendEvent(AdEvent.Loaded)
            }
            PlayerState.Status.PLAYING -> {
                // Added on each PLAYING; only the ERROR branch and the unlisted statuses remove it
                // again.
                playerState.addPositionListener(this)

                // A pause takes precedence, so resuming sends resume tracking rather than start,
                // and a PLAYING after the start with no pause in between sends nothing.
                if (paused) {
                    reporter.sendEvents(collectEvents("resume"))

                    eventTracker.sendEvent(AdEvent.Resumed)

                    paused = false
                } else if (!hasStarted) {
                    adType?.let { adListener?.onAdStarted(it) }
                    reporter.sendEvents(collectEvents("start"))

                    eventTracker.sendEvent(AdEvent.Started)
                    hasStarted = true

                    // Progress carries the player's duration and playback speed and is sent only
                    // when a player is present.
                    getPlayer()?.let { player ->
                        eventTracker.sendEvent(
                            AdEvent.Progress(player.duration, player.playbackSpeed)
                        )
                    }
                }
            }
            PlayerState.Status.COMPLETED -> {
                adType?.let { adListener?.onAdCompleted(it) }
                reporter.sendEvents(collectEvents("complete"))

                // The ad is over: the queue goes on with its next item (finish freezes the time
                // gate and sends AdEvent.Completed, through registerListener).
                finish()
            }
            PlayerState.Status.STOPPED -> {
                reporter.sendEvents(collectEvents("stop"))
            }
            PlayerState.Status.PAUSED -> {
                paused = true
                reporter.sendEvents(collectEvents("pause"))

                eventTracker.sendEvent(AdEvent.Paused)
            }
            PlayerState.Status.BUFFERING_START -> {
                eventTracker.sendEvent(AdEvent.BufferStart)
            }
            PlayerState.Status.BUFFERING_END -> {
                eventTracker.sendEvent(AdEvent.BufferEnd)
            }
            PlayerState.Status.ERROR -> {
                // isActive falls back to false when there is no media player.
                adType?.let { adListener?.onAdEnded(it, mediaPlayer?.isActive ?: false) }

                reporter.sendErrors(collectUrls(), VastError.LINEAR_ERROR)

                // The error URLs with LINEAR_ERROR go out before stopAd stops the player and
                // reports the failure to the queue.
                stopAd()
                playerState.removePositionListener(this)
            }
            else -> {
                // Statuses not listed above only drop the position listener.
                playerState.removePositionListener(this)
            }
        }
    }

    final override fun registerListener() {
        super.registerListener()

        // The time gate is frozen before Completed is sent.
        tracker?.freeze()

        eventTracker.sendEvent(AdEvent.Completed)
    }

    final override fun onPositionChanged(state: PlayerState, position: Long) {
        // Progress as a double percentage: position 30000 of duration 120000 gives 25.0, which is
        // not above 25, so the first quartile waits for a later position.
        val percent = position * 100.0 / state.duration

        // The else-if chain lets at most one quartile fire per callback; a jump from 10 to 60
        // percent sends the first quartile now and the midpoint on the next callback above 50.
        if (percent > 25 && !firstQuartileSent) {
            reporter.sendEvents(collectEvents("firstQuartile"))

            eventTracker.sendEvent(AdEvent.FirstQuartile)

            firstQuartileSent = true
        } else if (percent > 50 && !midpointSent) {
            reporter.sendEvents(collectEvents("midpoint"))

            eventTracker.sendEvent(AdEvent.Midpoint)

            midpointSent = true
        } else if (percent > 75 && !thirdQuartileSent) {
            reporter.sendEvents(collectEvents("thirdQuartile"))

            eventTracker.sendEvent(AdEvent.ThirdQuartile)

            thirdQuartileSent = true
        }
    }

    /**
     * Auto-enter is off when there are no picture-in-picture actions.
     */
    final override fun isEnabled(): Boolean =
        adController?.isAutoEnterEnabled(getPlayer()?.status) ?: false

    final override fun attachListeners() {
        getPlayer()?.let { player ->
            // The ad control is shown over the ad's player and gets the click listener.
            (controller as MediaFragment?)?.showPlayerControl(AdSupport::class.java, this, player) {
                it.setAdClickListener {
                    // The click is reported at the player's current position, or 0 when there is
                    // no player.
                    eventTracker.sendEvent(
                        AdEvent.Clicked(
                            getPlayer()?.currentPosition ?: 0L
                        )
                    )

                    adType?.let { adListener?.onAdClicked(it) }

                    run {
                        // Only the first click-through URL is opened, as an ACTION_VIEW intent
                        // from the fragment's activity; without a URL or an activity nothing is
                        // opened.
                        creative.linear?.clicksThrough?.firstOrNull()?.content?.let { url ->
                            (controller as MediaFragment?)?.activity?.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            )
                        }
                    }
                }
            }

            (controller as MediaFragment?)?.mediaPlayer?.playerCapabilities?.addControlsListener(playerListener)
        }
    }

    final override fun start() {
        // Null without a controller, which sends start down the path with no measurement session.
        val appContext = controller?.context

        val ad = ad
        val ads = ads

        // Verifications from the main ad's inline extensions, then from each ad's wrapper and
        // inline extensions; they are used whether or not a session is created.
        val extensions = ArrayList<Verification>().apply {
            addAll(eventTracker.verificationsFrom(ad.inLine?.extensions))
            ads?.forEach {
                addAll(eventTracker.verificationsFrom(it.wrapper?.extensions))
                addAll(eventTracker.verificationsFrom(it.inLine?.extensions))
            }
        }

        // The measurement session is set up only when the remote config enables debug logging and
        // a context exists; otherwise the verifications are reported without it.
        if (eventTracker.remoteConfig?.isDebugLogEnabled == true && appContext != null) {
            // Script of the measurement SDK shipped as a raw resource
            val omsdk = try {
                // The raw resource is read as UTF-8 into a buffer sized by available(); an
                // IOException makes the script null, which falls back to reporting without a
                // session.
                appContext.resources.openRawResource(R.raw.omsdk_v1).use { stream ->
                    val byteArray = ByteArray(stream.available())
                    val read = stream.read(byteArray)
                    String(byteArray, 0, read, Charsets.UTF_8)
                }
            } catch (e: IOException) {
                null
            }

            if (omsdk == null) {
                eventTracker.reportWithoutOmSdk(extensions)
            } else {
                // Script resources follow the same order as the verifications: main inline first,
                // then each ad's wrapper and inline.
                val verificationScriptResources = ArrayList(
                    eventTracker.verificationResourcesFrom(
                        ad.inLine?.extensions
                    )
                )
                ads?.forEach {
                    verificationScriptResources.addAll(
                        eventTracker.verificationResourcesFrom(it.wrapper?.extensions)
                    )
                    verificationScriptResources.addAll(
                        eventTracker.verificationResourcesFrom(it.inLine?.extensions)
                    )
                }

                val applicationContext = appContext.applicationContext

                // The measurement SDK is activated only once per process
                if (!Omid.isActive()) {
                    Omid.activate(applicationContext)
                }

                val partner = Partner.createPartner("Acmemedia", "5.45.4")

                val creativeType = CreativeType.VIDEO
                val impressionType = ImpressionType.BEGIN_TO_RENDER
                val owner = Owner.NATIVE
                // The same native owner is passed for impressions and media events, and false
                // leaves verification scripts not isolated.
                val adSessionConfiguration =
                    AdSessionConfiguration.createAdSessionConfiguration(
                        creativeType,
                        impressionType,
                        owner,
                        owner,
                        false
                    )

                // The two nulls leave the content URL and custom reference data unset.
                val adSessionContext = AdSessionContext.createNativeAdSessionContext(
                    partner, omsdk, verificationScriptResources, null, null
                )

                val adSession = AdSession.createAdSession(
                    adSessionConfiguration, adSessionContext
                )

                // Stored before the event objects are created.
                eventTracker.adSession = adSession

                // Both event objects are tied to the session stored just above.
                eventTracker.mediaEvents = MediaEvents.createMediaEvents(adSession)

                eventTracker.adEvents = AdEvents.createAdEvents(adSession)

                // Collects the verificationNotExecuted URLs of each verification whose script is
                // not marked browser-optional; a verification with no script resource counts as
                // not optional.
                val event = "verificationNotExecuted"
                val verificationUrls = ArrayList<String>()
                extensions.forEach { verification ->
                    verification.trackingEvents.forEach { trackingEvent ->
                        if (verification.javaScriptResource?.browserOptional != true) {
                            if (trackingEvent.event == event) {
                                verificationUrls.add(eventTracker.verificationUrl(trackingEvent))
                            }
                        }
                    }
                }

                // These URLs go out right after the session is created, before it starts.
                eventTracker.tracker2.sendUrls(verificationUrls)
            }
        } else {
            eventTracker.reportWithoutOmSdk(extensions)
        }

        val friendlyViews = ArrayList<View>()

        // The controller must be a MediaFragment here; the player container and the current
        // children of the loader and controls containers become obstructions.
        controller?.let { mpc ->
            (mpc as MediaFragment).views?.let { views ->
                friendlyViews.add(views.playerContainer)
                friendlyViews.addAll(views.loaderContainer.children)
                friendlyViews.addAll(views.controlsContainer.children)
            }
        }

        // Obstructions and the ad view are registered before the session starts; with no session
        // each call is skipped.
        friendlyViews.forEach {
            eventTracker.adSession?.addFriendlyObstruction(
                it,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                null
            )
        }

        getPlayer()?.view?.let {
            eventTracker.adSession?.registerAdView(it)
        }

        // Started once its views are set and before the base start.
        eventTracker.adSession?.start()

        super.start()

        // The picture-in-picture actions get the player and the first click-through URL as a Uri,
        // or null when the creative has none.
        if (adController != null) {
            adController.attach(
                (controller as MediaFragment?)?.activity,
                getPlayer(),
                PipContent.Vast(
                    creative.linear?.clicksThrough?.firstOrNull()?.let {
                        Uri.parse(it.content)
                    },
                    adType
                )
            )
        }
    }
}
