/*
 * Holds a top-level PremiumContentParserHelper, fetched lazily on first access from the
 * application's Toothpick scope. JvmName sets the Java-facing class name.
 */
@file:JvmName("PremiumContentParserHelperLocator")

package fr.m6.m6replay.feature.premium.data.api

import app.resources4.BaseApplication
import fr.m6.m6replay.feature.premium.data.freemium.PremiumContentParserHelper

import toothpick.Toothpick

val premiumContentParserHelper: PremiumContentParserHelper by lazy {
    val commonApplication = BaseApplication.getInstance()
    Toothpick.openScope(commonApplication).getInstance(PremiumContentParserHelper::class.java)
}
