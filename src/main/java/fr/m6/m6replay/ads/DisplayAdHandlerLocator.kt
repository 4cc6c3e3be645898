package fr.m6.m6replay.ads

import fr.m6.m6replay.ads.breakvertising.BreakvertisingAdHandler
import fr.m6.m6replay.ads.interstitial.InterstitialAdHandler
import fr.m6.m6replay.ads.logo.LogoAdHandler
import fr.m6.m6replay.ads.parallax.ParallaxAdHandler
import fr.m6.m6replay.ads.promoter.PromoterAdHandler
import fr.m6.m6replay.ads.sponsor.SponsorAdHandler
import config.Config

/**
 * Keeps one lookup holder per kind of display ad (parallax, interstitial, promoter, sponsor,
 * breakvertising, logo), each a singleton object wrapping its own GenericLocator. Callers register
 * a handler factory under a key with add, where the holder offers it, and later ask the same
 * holder for the handler with get, which may be null. Each holder builds its locator with
 * LazyThreadSafetyMode.NONE, the Kotlin lazy mode that takes no lock. Interstitial also decides
 * from a Config value whether interstitials are switched on.
 */
class DisplayAdHandlerLocator {

    object Parallax {

        private val locator = GenericLocator<ParallaxAdHandler>(LazyThreadSafetyMode.NONE)

        fun add(key: String, factory: () -> ParallaxAdHandler, replace: Boolean) = locator.add(key, factory, replace)

        fun get(): ParallaxAdHandler? = locator.get()
    }

    object Interstitial {

        /**
         * Only the exact string "1" under "interstitialOn" gives true; a missing key, "true" or
         * "0" all give false.
         */
        fun isEnabled(config: Config): Boolean =
                config.get("interstitialOn") == "1"

        private val locator = GenericLocator<InterstitialAdHandler>(LazyThreadSafetyMode.NONE)

        /**
         * The key, the factory and the replace flag pass unchanged to the interstitial locator.
         */
        fun add(key: String, factory: () -> InterstitialAdHandler, replace: Boolean) = locator.add(key, factory, replace)

        fun get() = locator.get()
    }

    object Promoter {

        private val locator = GenericLocator<PromoterAdHandler>(LazyThreadSafetyMode.NONE)

        fun add(key: String, factory: () -> PromoterAdHandler, replace: Boolean) = locator.add(key, factory, replace)

        fun get() = locator.get()
    }

    object Sponsor {

        private val locator = GenericLocator<SponsorAdHandler>(LazyThreadSafetyMode.NONE)

        fun add(key: String, factory: () -> SponsorAdHandler, replace: Boolean) = locator.add(key, factory, replace)

        fun get() = locator.get()
    }

    object Breakvertising {

        private val locator = GenericLocator<BreakvertisingAdHandler>(LazyThreadSafetyMode.NONE)

        fun get() = locator.get()
    }

    object Logo {

        private val locator = GenericLocator<LogoAdHandler>(LazyThreadSafetyMode.NONE)

        fun get() = locator.get()
    }
}
