/*
 * Lazily fetches the PremiumProvider from the application's Toothpick scope on first access, then
 * reuses it.
 */
@file:JvmName("PremiumProviderLocator")

package fr.m6.m6replay.feature.premium

import app.resources4.BaseApplication

import toothpick.Toothpick

val premiumProvider: PremiumProvider by lazy {
    Toothpick.openScope(BaseApplication.getInstance())
        .getInstance(PremiumProvider::class.java)
}
