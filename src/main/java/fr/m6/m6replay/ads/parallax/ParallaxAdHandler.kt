package fr.m6.m6replay.ads.parallax

import fr.m6.m6replay.ads.ParallaxAd

/**
 * Fixes the result type to ParallaxAd, which may be null.
 */
interface ParallaxAdHandler : ParallaxFactory<ParallaxAd?>
