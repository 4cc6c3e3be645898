/*
 * Implements SplashDescriptorPresenter, holding only an injected Cache qualified by
 * OfflineImageCache.
 */
package com.obnomex.feature.player.mobile.presentation.control

import fr.m6.m6replay.feature.offline.inject.OfflineImageCache

import app.cache.Cache2 as Cache

import javax.inject.Inject

import splash.SplashDescriptorPresenter

class TouchSplashDescriptorPresenter @Inject constructor(
    @OfflineImageCache val cache: Cache
) : SplashDescriptorPresenter
