/*
 * Binds GenericAdHandler's type parameters for VAST ads, limiting the requester to VastAdRequester
 * and the transformer to VastQueueItem output. The constructor only forwards both to the parent.
 */
package fr.m6.m6replay.media.ad.vast

import fr.m6.m6replay.media.ad.AbstractAdItem
import fr.m6.m6replay.media.ad.GenericAdHandler
import fr.m6.m6replay.media.queue.item.VastQueueItem

open class VastAdHandler<
        DOC,
        AD_ITEM : AbstractAdItem,
        AD_REQUESTER : VastAdRequester<DOC, AD_ITEM>,
        AD_ITEM_TRANSFORMER : VastAdItemTransformer<AD_ITEM, out QUEUE_ITEM>,
        QUEUE_ITEM : VastQueueItem>(
            requester: AD_REQUESTER, transformer: AD_ITEM_TRANSFORMER)
    : GenericAdHandler<AD_ITEM, AD_REQUESTER, AD_ITEM_TRANSFORMER>(requester, transformer)
