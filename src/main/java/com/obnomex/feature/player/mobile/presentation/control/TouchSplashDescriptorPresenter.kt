package com.obnomex.feature.player.mobile.presentation.control

import com.obnomex.feature.offline.domain.mobile.inject.OfflineImageCache

import diskcache.Cache

import javax.inject.Inject

import splash.SplashDescriptorPresenter

/**
 * Uses the Cache bound under the OfflineImageCache qualifier.
 */
class TouchSplashDescriptorPresenter @Inject constructor(
    @OfflineImageCache val cache: Cache
) : SplashDescriptorPresenter
