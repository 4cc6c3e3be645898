package fr.m6.m6replay.feature.premium.data.model

import fr.m6.m6replay.component.config.Config

val Config.inAppCodeStore: String?
    get() = tryGet("inAppCodeStore")

/**
 * Either value may be null; OfferExt treats null or empty as no store.
 */
val Config.couponCodeStore: String?
    get() = tryGet("bririToCodeStore")
