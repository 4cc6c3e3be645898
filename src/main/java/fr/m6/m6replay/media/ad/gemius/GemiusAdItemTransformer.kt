/*
 * Flattens Gemius ad items into player queue items, one per creative record, keeping the order of
 * the items and of the records inside each item. Within an item, the first queue item carries a
 * two-second jingle splash and only the last carries the ad limiter. Every queue item shares the
 * transformer's VastReporter.
 */
package fr.m6.m6replay.media.ad.gemius

import fr.m6.m6replay.manager.AdLimiter
import com.obnomex.feature.player.domain.queue.item.model.SplashDescriptor
import fr.m6.m6replay.media.ad.gemius.queue.item.GemiusQueueItem
import fr.m6.m6replay.media.ad.vast.VastAdItemTransformer
import fr.m6.m6replay.media.reporter.vast.VastReporter
import fr.m6.m6replay.model.Service
import java.util.concurrent.TimeUnit

class GemiusAdItemTransformer(service: Service?, adLimiter: AdLimiter?, vastReporter: VastReporter)
    : VastAdItemTransformer<GemiusAdItem, GemiusQueueItem>(service, adLimiter, vastReporter) {
    override fun transformToQueueItems(adItems: List<GemiusAdItem>): List<GemiusQueueItem> {
        // An empty input returns a new empty list right away.
        if (adItems.isEmpty()) {
            return emptyList()
        } else {
            val queueItems: MutableList<GemiusQueueItem> = mutableListOf()

            for (adItem in adItems) {
                val adItemQueueItems = adItem.gemiusAdItemInfos
                        .mapIndexed { i, gemiusAdItemInfo ->
                            // There's only a Splash before the first ad queue item
                            @Suppress("SpellCheckingInspection")
                            val splashDescriptor = if (i == 0) {
                                // The jingle image path is built from the default service, not
                                // from the service passed to this transformer. The timeout is two
                                // seconds, which is 2000 ms.
                                SplashDescriptor(
                                        descriptor = null,
                                        imagePath = "images/services/${Service.getCodeUrl(Service.sDefaultService)}/jingle_ad.jpg",
                                        timeout = TimeUnit.SECONDS.toMillis(2)
                                )
                            } else {
                                null
                            }

                            // For example, three records get indices 0, 1 and 2: index 0 gets the
                            // splash and index 2 the limiter. A single record gets both on one
                            // queue item.
                            val adLimiter = if (i == adItem.gemiusAdItemInfos.size - 1) {
                                // Only set the AdLimiter to the last queue item.
                                mAdLimiter
                            } else {
                                null
                            }

                            GemiusQueueItem(
                                    splashDescriptor,
                                    gemiusAdItemInfo.creative,
                                    gemiusAdItemInfo.ad,
                                    gemiusAdItemInfo.wrapperAds,
                                    gemiusAdItemInfo.trackingEvents,
                                    vastReporter,
                                    gemiusAdItemInfo.timeOffset,
                                    adLimiter
                            )
                        }

                // Appending item by item keeps the ad items in input order in the flattened queue.
                queueItems.addAll(adItemQueueItems)
            }

            return queueItems
        }
    }
}
