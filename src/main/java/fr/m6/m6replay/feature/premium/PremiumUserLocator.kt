/*
 * Lazily fetches the PremiumAuthenticationStrategy from the application's Toothpick scope once,
 * then reuses it.
 */
@file:JvmName("PremiumUserLocator")

package fr.m6.m6replay.feature.premium

import app.resources4.BaseApplication

import toothpick.Toothpick

val strategy: PremiumAuthenticationStrategy by lazy {
    Toothpick.openScope(BaseApplication.getInstance())
        .getInstance(PremiumAuthenticationStrategy::class.java)
}
