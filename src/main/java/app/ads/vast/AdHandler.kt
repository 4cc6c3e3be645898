/*
 * Open break source built from an HTTP requester, an ad transformer and an optional time gate, all
 * passed unchanged to DefaultBreakSource.
 */
package app.ads.vast

import ad.playback.AdPresenter
import app.policy.TimeGate
import player.breaks.DefaultBreakSource

open class AdHandler<DOC, AD_ITEM, AD_REQUESTER : HttpAdRequester<DOC, AD_ITEM>, AD_ITEM_TRANSFORMER : AdTransformer<AD_ITEM, out QUEUE_ITEM>, QUEUE_ITEM : AdPresenter> constructor(
    requester: AD_REQUESTER, transformer: AD_ITEM_TRANSFORMER,
    timeGate: TimeGate?
) : DefaultBreakSource<AD_ITEM, AD_REQUESTER, AD_ITEM_TRANSFORMER>(requester, transformer, timeGate)
