@file:JvmName("PremiumProviderLocator")

package fr.m6.m6replay.feature.premium

import fr.m6.m6replay.CommonApplication

import toothpick.Toothpick

/**
 * Resolved lazily, once, from the application scope; Java reads
 * PremiumProviderLocator.getPremiumProvider().
 */
val premiumProvider: PremiumProvider by lazy {
    Toothpick.openScope(CommonApplication.getInstance())
        .getInstance(PremiumProvider::class.java)
}
