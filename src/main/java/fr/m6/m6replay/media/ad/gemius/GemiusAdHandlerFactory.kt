/*
 * Builds Gemius ad handlers from a replay MediaUnit or a live TvProgram, and both go through the
 * same pipeline. Each path takes a GemiusAd from primary extra data, then from secondary extra
 * data. It wraps the shared client in a DefaultVastReporter for the item transformer. It gathers
 * video and program identifiers and an ad type into a GemiusAdRequestUrlFactory, along with
 * placement ids read from remote config and the device's ad-targeting consent. A GemiusAdRequester
 * joins that URL factory with the same client and the content duration.
 */
package fr.m6.m6replay.media.ad.gemius

import android.content.Context
import fr.m6.m6replay.feature.gdpr.manager.DeviceConsentManager
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasLessAdsFeatureUseCase
import app.timing.ClockRepository
import fr.m6.m6replay.manager.AdLimiter
import app.ads.vast.AdHandler
import fr.m6.m6replay.media.ad.gemius.queue.item.GemiusQueueItem
import fr.m6.m6replay.media.ad.vast.VastAdHandlerFactory
import fr.m6.m6replay.media.parser.vmap.model.VmapDoc
import fr.m6.m6replay.media.reporter.vast.DefaultVastReporter
import fr.m6.m6replay.provider.ConfigProvider.sConfig
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.model.replay.Clip
import fr.m6.m6replay.model.replay.ExtraDataInfo
import fr.m6.m6replay.model.replay.MediaUnit
import fr.m6.m6replay.parser.SimpleJsonReader
import fr.m6.m6replay.parser.SimpleJsonReaderFactory
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient

class GemiusAdHandlerFactory(
        val hasLessAdsFeatureUseCase: HasLessAdsFeatureUseCase,
        val consentManager: DeviceConsentManager,
        val userManager: UserManager2,
        val clockRepository: ClockRepository
) : VastAdHandlerFactory<VmapDoc, GemiusAdItem, GemiusAdRequester, GemiusAdItemTransformer, GemiusQueueItem, GemiusAdHandler>() {

    /**
     * The client is built once on first use, under a lock. Every handler from this factory then
     * reuses it, so reporters and requesters share one OkHttpClient and one in-memory cookie jar
     * that was given clockRepository.
     */
    val client by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val builder = OkHttpClient
                .Builder()
                .cookieJar(InMemoryCookieJar(clockRepository))
        // The TLS extension is applied to the builder before build(), so its settings belong to
        // the single shared client.
        builder.enableTlsPreLollipopMR1()
        builder.build()
    }

    /**
     * On the replay path the clip supplies the type, id, rating and duration. The program comes
     * from the clip, or from the media when the clip has none.
     */
    override fun create(context: Context,
                        mediaUnit: MediaUnit,
                        adLimiter: AdLimiter?,
                        params: String?,
                        appVersion: String?,
                        userAgent: String?,
                        allSegmentsByOccurrence: List<Any>?): AdHandler? {
        // The media's service is used by both the item transformer and the request URL factory.
        val service = mediaUnit.mMedia.service

        // Configs
        val extraDataInfos = arrayOf(mediaUnit.asset?.mExtraDataInfo, mediaUnit.mClip?.mExtraDataInfo)

        // The search order is asset primary, clip primary, asset secondary, clip secondary, then
        // Config.creator(). For example, if the asset has only a secondary GemiusAd and the clip
        // has a primary one, the clip's wins, because every primary slot is tried before any
        // secondary. A null asset or clip is skipped by the it?. calls.
        val config = firstValidAd(
                *arrayOf(
                        extraDataInfos.find { it?.getExtraData(it.mPrimaryExtraData, GemiusAd::class.java) != null }?.let {
                            it.getExtraData(it.mPrimaryExtraData, GemiusAd::class.java)
                        } ?: extraDataInfos.find { it?.getExtraData(it.mSecondaryExtraData, GemiusAd::class.java) != null }?.let {
                            it.getExtraData(it.mSecondaryExtraData, GemiusAd::class.java)
                        },
                        Config.creator()
                )
        )

        val reporter = DefaultVastReporter(client)
        val adItemTransformer = GemiusAdItemTransformer(service, adLimiter, reporter)

        // Compute the type of the video for the request
        val type = when (mediaUnit.mClip?.mType) {
            Clip.Type.LONG -> GemiusAdRequestUrlFactory.AdType.LONG_VIDEO
            Clip.Type.SHORT -> GemiusAdRequestUrlFactory.AdType.SHORT_VIDEO
            else -> null
        }

        // Get the ID of the program from the replay information
        val program = mediaUnit.mClip?.mProgram ?: mediaUnit.mMedia.mProgram
        val programId = program?.mId
        val programLabel = program?.mTitle
        val programCode = program?.mCode
        // This is the clip id as text, or null when there is no clip or no id.
        val videoId = mediaUnit.mClip?.mId?.toString()
        val contentRating = mediaUnit.mClip?.mContentRating?.code

        val requestUrlFactory = GemiusAdRequestUrlFactory(
                videoId,
                programId,
                programLabel,
                programCode,
                contentRating,
                type,
                service,
                getGemiusPlacementIds(),
                userManager,
                consentManager.deviceConsent.getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING).consent
        )

        // This is null when the media unit has no clip, and the requester receives it as it is.
        val duration = mediaUnit.mClip?.mDuration

        val adRequester = GemiusAdRequester(client, requestUrlFactory, duration)
        return GemiusAdHandler(adRequester, adItemTransformer)
    }

    /**
     * On the live path the caller supplies one ExtraDataInfo and the service. The ad type is fixed
     * to LIVE, and the program code is always null.
     */
    override fun create(context: Context,
                        tvProgram: TvProgram,
                        extraDataInfo: ExtraDataInfo,
                        service: Service,
                        adLimiter: AdLimiter?,
                        params: String?,
                        appVersion: String?,
                        userAgent: String?,
                        allSegmentsByOccurrence: List<Any>?): AdHandler? {
        // Primary extra data is tried first, then secondary, then Config.creator().
        val config = firstValidAd(
                *arrayOf(
                        extraDataInfo.getExtraData(extraDataInfo.mPrimaryExtraData, GemiusAd::class.java)
                                ?: extraDataInfo.getExtraData(extraDataInfo.mSecondaryExtraData, GemiusAd::class.java),
                        Config.creator()
                )
        )

        val reporter = DefaultVastReporter(client)
        val adItemTransformer = GemiusAdItemTransformer(service, adLimiter, reporter)

        // All identifiers come straight from the TV program. Unlike the replay path, none of these
        // reads uses a null-safe call.
        val programId = tvProgram.programId
        val programLabel = tvProgram.mTitle
        val programCode = null
        val videoId = tvProgram.mMediaId
        val contentRating = tvProgram.mContentRating.code

        val requestUrlFactory = GemiusAdRequestUrlFactory(
                videoId,
                programId,
                programLabel,
                programCode,
                contentRating,
                GemiusAdRequestUrlFactory.AdType.LIVE,
                service,
                getGemiusPlacementIds(),
                userManager,
                this.consentManager.deviceConsent.getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING).consent
        )


        // The TV program's own duration takes the place of the clip duration that the replay path
        // passes to the requester.
        val adRequester = GemiusAdRequester(client, requestUrlFactory, tvProgram.duration)
        return GemiusAdHandler(adRequester, adItemTransformer)
    }

    /**
     * Reads the less-ads placement object when that feature applies, otherwise the standard one.
     * It then parses the long-form, short-form and live sections separately. When the config
     * object is missing, all three raw sections are null before parsing. The container takes the
     * results in long, short, live order, whatever order they were parsed in.
     */
    fun getGemiusPlacementIds() : GemiusPlacementIdContainer {
        // The use case runs on every call, so each handler built reads the feature state current
        // at that moment.
        val rawPlacementIds = if(hasLessAdsFeatureUseCase.execute()) {
            sConfig.tryJSONObject("gemiusLessAdsPlacementIds")
        } else {
            sConfig.tryJSONObject("gemiusPlacementIds")
        }

        val rawPlacementIdsLongForm = rawPlacementIds?.getJSONObject("video_longform")
        val rawPlacementIdsShortForm = rawPlacementIds?.getJSONObject("video_shortform")
        val rawPlacementIdsLive = rawPlacementIds?.getJSONObject("video_live")

        val gemiusPlacementIdsShortForm = GemiusPlacementIdParser.parseForms(rawPlacementIdsShortForm)
        val gemiusPlacementIdsLongForm = GemiusPlacementIdParser.parseForms(rawPlacementIdsLongForm)
        val gemiusPlacementIdsLive = GemiusPlacementIdParser.parseForms(rawPlacementIdsLive)

        return GemiusPlacementIdContainer(gemiusPlacementIdsLongForm, gemiusPlacementIdsShortForm, gemiusPlacementIdsLive)
    }

    /**
     * Returns the first [GemiusAd] that is not null.
     *
     * @param ads The ads to check.
     * @return The first [GemiusAd] that is not null.
     */
    fun firstValidAd(vararg ads: GemiusAd?): GemiusAd? {
        return ads.firstOrNull {
            return@firstOrNull it != null
        }
    }

    object Config {

        // The default configuration is read once, but no ad is built from it
        init {
            // Any exception thrown while reading or parsing the default configuration is caught
            // here, so initializing Config cannot throw from this block.
            try {
                val result: String = sConfig.get("gemiusDefaultConfiguration")
                parse(SimpleJsonReaderFactory.createFromString(result))
            } catch (e: Exception) {
            }
        }

        private fun parse(reader: SimpleJsonReader) {
        }

        /**
         * This returns no ad, so in both firstValidAd calls the result depends on extra data
         * alone.
         */
        fun creator(): GemiusAd? {
            return null
        }

    }
}
