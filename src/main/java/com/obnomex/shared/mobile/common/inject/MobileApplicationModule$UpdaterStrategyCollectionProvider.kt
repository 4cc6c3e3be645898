/*
 * Supplies a new MobileUpdaterStrategyCollection on each get() call, passing this provider rather
 * than the two strategies.
 */
package com.obnomex.shared.mobile.common.inject

import com.obnomex.plugin.updater.applaunch.mobile.ApplaunchUpdaterMobileStrategy
import com.obnomex.plugin.updater.google.GooglePlayUpdaterStrategy

import javax.inject.Inject
import javax.inject.Provider

import domain.UpdaterStrategyCollection

import strategy.MobileUpdaterStrategyCollection

/**
 * Both properties are public vals, unlike the private ones in the other providers. Keep them
 * public while the collection takes the provider itself.
 */
class `MobileApplicationModule$UpdaterStrategyCollectionProvider` @Inject constructor(
    val googlePlay: GooglePlayUpdaterStrategy,
    val applaunch: ApplaunchUpdaterMobileStrategy
) : Provider<UpdaterStrategyCollection> {

    override fun get(): UpdaterStrategyCollection {
        // The collection reads both strategies from this provider
        return MobileUpdaterStrategyCollection(this)
    }
}
