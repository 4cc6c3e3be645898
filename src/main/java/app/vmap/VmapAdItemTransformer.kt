/*
 * Turns each ad break item into a flat run of VmapVideoAd objects, one per creative entry, keeping
 * break order and then creative order. The same listeners, config, reporter and picture-in-picture
 * actions are handed to every ad.
 */
package app.vmap

import app.ads.vast.AdTransformer
import app.config.sources.RemoteConfig
import app.pictureinpicture.PictureInPictureAdActions
import app.policy.TimeGate
import app.tracking2.AdListener
import app.tracking2.PlayerErrorListener
import fr.m6.m6replay.media.SplashDescriptor
import fr.m6.m6replay.media.ad.AdType
import tracking.Tracker2

class VmapAdItemTransformer(
    private val adBreakEnd: TimeGate?,
    private val splashDescriptor: SplashDescriptor?,
    private val adTaggingPlan: AdListener,
    private val playerTaggingPlan: PlayerErrorListener,
    vastReporter: Tracker2,
    private val playerConfig: RemoteConfig,
    private val adPlayerBridge: PictureInPictureAdActions?,
) : AdTransformer<GenericVmapAdItem, VmapVideoAd>(vastReporter) {

    override fun transformItems(adItems: List<GenericVmapAdItem>): List<VmapVideoAd> =
        buildList {
            for (item in adItems) {
                // Only the first ad of a break gets the splash descriptor and only the last gets
                // the break-end gate. With three entries, index 0 carries the splash and index 2
                // carries adBreakEnd, while a single entry carries both. A break with no entries
                // adds no ads.
                val videoAds = item.adItemInfos.mapIndexed { index, it ->
                    val ad = VmapVideoAd(
                        splashDescriptor = splashDescriptor.takeIf { index == 0 },
                        creative = it.creative,
                        ad = it.ad,
                        wrapperAds = it.wrapperAds,
                        trackingEvents = it.trackingEvents,
                        vastReporter = vastReporter,
                        adBreakEnd = adBreakEnd.takeIf { index == item.adItemInfos.size - 1 },
                        adType = item.adType,
                        adTaggingPlan = adTaggingPlan,
                        playerTaggingPlan = playerTaggingPlan,
                        playerConfig = playerConfig,
                        adPlayerBridge = adPlayerBridge
                    )
                    ad
                }
                addAll(videoAds)
            }
        }
}
