/*
 * Declares VastAd as an interface that adds nothing to ExtraData.
 */
package fr.m6.m6replay.media.ad.vast

import fr.m6.m6replay.model.ExtraData

interface VastAd : ExtraData
