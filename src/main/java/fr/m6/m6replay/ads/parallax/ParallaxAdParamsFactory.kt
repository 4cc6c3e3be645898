package fr.m6.m6replay.ads.parallax

import fr.m6.m6replay.ads.ParallaxAdParams

/**
 * Produces ad params of type T, or null, from the same inputs.
 */
interface ParallaxAdParamsFactory<T : ParallaxAdParams> : ParallaxFactory<T?>
