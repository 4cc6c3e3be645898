/*
 * Handles logo ads by building BannerAd values per service folder.
 */
package fr.m6.m6replay.ads.logo

import fr.m6.m6replay.ads.BannerAd

interface LogoAdHandler : LogoFactory<BannerAd>
