/*
 * Joins the Gemius requester and item transformer to the generic ad-handling flow.
 */
package fr.m6.m6replay.media.ad.gemius

import fr.m6.m6replay.media.ad.GenericAdHandler

class GemiusAdHandler(
        requester: GemiusAdRequester,
        transformer: GemiusAdItemTransformer
) : GenericAdHandler(requester, transformer)
