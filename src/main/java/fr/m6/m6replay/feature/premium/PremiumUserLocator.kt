@file:JvmName("PremiumUserLocator")

package fr.m6.m6replay.feature.premium

import fr.m6.m6replay.CommonApplication

import toothpick.Toothpick

/**
 * Resolved lazily, once; Java callers use PremiumUserLocator.getStrategy().
 */
val strategy: PremiumAuthenticationStrategy by lazy {
    Toothpick.openScope(CommonApplication.getInstance())
        .getInstance(PremiumAuthenticationStrategy::class.java)
}
