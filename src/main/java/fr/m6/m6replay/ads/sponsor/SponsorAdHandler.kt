/*
 * Sponsor ad source whose results are nullable BannerAd values.
 */
package fr.m6.m6replay.ads.sponsor

import fr.m6.m6replay.ads.BannerAd

interface SponsorAdHandler : SponsorFactory<BannerAd?>
