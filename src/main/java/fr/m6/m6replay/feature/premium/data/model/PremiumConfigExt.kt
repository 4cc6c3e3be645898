/*
 * Exposes the in-app and coupon store codes as nullable config string lookups.
 */
package fr.m6.m6replay.feature.premium.data.model

import config.Config

val Config.inAppCodeStore: String?
    get() = getStringOrNull("inAppCodeStore")

val Config.couponCodeStore: String?
    get() = getStringOrNull("bririToCodeStore")
