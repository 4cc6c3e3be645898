/*
 * Sponsor factory producing nullable banner params of type T.
 */
package fr.m6.m6replay.ads.sponsor

import fr.m6.m6replay.ads.BannerAdParams

interface SponsorAdParamsFactory<T : BannerAdParams> : SponsorFactory<T?>
