/*
 * Singleton holder for a lazily created DRM API client.
 */
package com.obnomex.feature.player.data.drm.remote

import config.Config
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Singleton
class DrmServer @Inject constructor(
    httpClient: OkHttpClient,
    private val config: Config,
) {

    /**
     * Creation waits until first access, so Config's DRM v2 URL is read then, not at construction.
     */
    private val lazyApi = lazy { DrmApi(config.getDrmV2ApiUrl(), httpClient) }
}
