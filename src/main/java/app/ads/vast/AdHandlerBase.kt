/*
 * Abstract BreakSourceFactory with no members of its own; its type parameters tie a requester, a
 * transformer and an AdHandler together.
 */
package app.ads.vast

import ad.playback.AdPresenter
import player.breaks.BreakSourceFactory

abstract class AdHandlerBase<DOC, AD_ITEM, AD_REQUESTER : HttpAdRequester<DOC, AD_ITEM>, AD_TRANSFORMER : AdTransformer<AD_ITEM, out QUEUE_ITEM>, QUEUE_ITEM : AdPresenter, AD_HANDLER : AdHandler<DOC, AD_ITEM, AD_REQUESTER, AD_TRANSFORMER, out QUEUE_ITEM>> :
    BreakSourceFactory {
}
