package adtracking

import ads.vast.Verification
import ads.vast.Verifications
import app.config.sources.RemoteConfig
import com.iab.omid.library.acmemedia.adsession.AdEvents
import com.iab.omid.library.acmemedia.adsession.AdSession
import com.iab.omid.library.acmemedia.adsession.VerificationScriptResource
import com.iab.omid.library.acmemedia.adsession.media.InteractionType
import com.iab.omid.library.acmemedia.adsession.media.MediaEvents
import com.iab.omid.library.acmemedia.adsession.media.PlayerState
import fr.m6.m6replay.media.parser.common.model.Tracking
import fr.m6.m6replay.media.parser.vast.model.Extension
import tracking.Tracker2
import java.net.MalformedURLException
import java.net.URL

/**
 * Holds an ad's measurement session and hands it the ad's events. Without a session (measurement
 * off or its script missing) the events go nowhere, and the VAST verifications are reported as not
 * executed through tracker2.
 */
class AdEventTracker(
    val tracker2: Tracker2,
    val remoteConfig: RemoteConfig?
) {
    var adSession: AdSession? = null
    var mediaEvents: MediaEvents? = null
    var adEvents: AdEvents? = null

    fun sendEvent(event: AdEvent) {
        val adEvents = adEvents
        val mediaEvents = mediaEvents
        if (adSession == null) return
        when (event) {
            AdEvent.Loaded -> {
                adEvents?.loaded()
                adEvents?.impressionOccurred()
            }
            // The start goes out with Progress, which carries the duration. The event carries no
            // volume, so the player's full volume is reported.
            AdEvent.Started -> Unit
            is AdEvent.Progress -> if (event.duration > 0L) {
                mediaEvents?.start(event.duration / 1000f, 1f)
            }
            AdEvent.Paused -> mediaEvents?.pause()
            AdEvent.Resumed -> mediaEvents?.resume()
            AdEvent.BufferStart -> mediaEvents?.bufferStart()
            AdEvent.BufferEnd -> mediaEvents?.bufferFinish()
            AdEvent.FirstQuartile -> mediaEvents?.firstQuartile()
            AdEvent.Midpoint -> mediaEvents?.midpoint()
            AdEvent.ThirdQuartile -> mediaEvents?.thirdQuartile()
            AdEvent.Completed -> mediaEvents?.complete()
            AdEvent.EnterFullscreen -> mediaEvents?.playerStateChange(PlayerState.FULLSCREEN)
            AdEvent.ExitFullscreen -> mediaEvents?.playerStateChange(PlayerState.NORMAL)
            is AdEvent.Clicked -> mediaEvents?.adUserInteraction(InteractionType.CLICK)
        }
    }

    /** The verifications that the AdVerifications of the given extensions carry. */
    fun verificationsFrom(extensions: List<Extension>?): List<Verification> =
        extensions.orEmpty().flatMap {
            (it.verifications as? Verifications.VerificationList)?.verifications.orEmpty()
        }

    /**
     * The scripts the measurement session loads: those of verifications whose JavaScript resource
     * may run outside a browser. A resource whose address is no URL is left out.
     */
    fun verificationResourcesFrom(extensions: List<Extension>?): List<VerificationScriptResource> =
        verificationsFrom(extensions).mapNotNull { verification ->
            val resource = verification.javaScriptResource
            if (resource == null || !resource.browserOptional) return@mapNotNull null
            val url = try {
                URL(resource.content.trim())
            } catch (e: MalformedURLException) {
                return@mapNotNull null
            }
            if (verification.vendor.isNotEmpty() && verification.verificationParameters.isNotEmpty()) {
                VerificationScriptResource.createVerificationScriptResourceWithParameters(
                    verification.vendor, url, verification.verificationParameters
                )
            } else {
                VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url)
            }
        }

    /** Without a measurement session, every verification's verificationNotExecuted URL is sent. */
    fun reportWithoutOmSdk(verifications: List<Verification>) {
        val urls = ArrayList<String>()
        verifications.forEach { verification ->
            verification.trackingEvents.forEach {
                if (it.event == VERIFICATION_NOT_EXECUTED) {
                    urls.add(verificationUrl(it))
                }
            }
        }
        tracker2.sendUrls(urls)
    }

    /** The tracking URL with its [REASON] macro set to "verification not supported" (VAST 4.1). */
    fun verificationUrl(tracking: Tracking): String =
        tracking.content.trim().replace(REASON_MACRO, REASON_NOT_SUPPORTED)

    companion object {
        private const val VERIFICATION_NOT_EXECUTED = "verificationNotExecuted"
        private const val REASON_MACRO = "[REASON]"
        private const val REASON_NOT_SUPPORTED = "2"
    }
}
