package ad.playback

import fr.m6.m6replay.media.queue.item.QueueItem
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Asset

/**
 * The queue item that the legacy `LiveMediaItem` queues for a geoblocked live whose programme has live
 * info, where a preroll may still play. Written from that one caller, which gives only the service and
 * the protection; what it plays is not told there, so it is a plain queue item.
 */
class ResponseWrapper(val service: Service, val protection: Asset.Protection) : QueueItem()
