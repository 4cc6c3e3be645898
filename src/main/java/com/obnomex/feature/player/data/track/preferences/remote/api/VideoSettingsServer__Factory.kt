/*
 * Toothpick factory for VideoSettingsServer that resolves two qualified strings, the config and an
 * OkHttpClient from the given scope, then calls the constructor with them in parameter order.
 */
package com.obnomex.feature.player.data.track.preferences.remote.api

import com.obnomex.feature.player.domain.track.preferences.remote.config.VideoSettingsConfig
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class VideoSettingsServer__Factory : Factory<VideoSettingsServer> {
    override fun createInstance(scope: Scope): VideoSettingsServer {
        val targetScope = getTargetScope(scope)
        // Both values are plain Strings, so the qualifier annotation's full class name is what
        // tells the platform code apart from the customer name; the Java String result is cast to
        // a Kotlin String.
        val param1 = targetScope.getInstance(java.lang.String::class.java, "com.obnomex.utils.platform.inject.PlatformCode") as String
        val param2 = targetScope.getInstance(java.lang.String::class.java, "com.obnomex.utils.platform.inject.CustomerName") as String
        val param3 = targetScope.getInstance(VideoSettingsConfig::class.java)
        val param4 = targetScope.getInstance(OkHttpClient::class.java)
        return VideoSettingsServer(param1, param2, param3, param4)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
