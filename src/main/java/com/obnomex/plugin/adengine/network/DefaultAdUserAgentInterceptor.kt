/*
 * Assembles the User-Agent text for ad requests once, at construction, and exposes it through the
 * property inherited from AdUserAgentInterceptor.
 */
package com.obnomex.plugin.adengine.network

import android.content.Context
import android.os.Build

import com.obnomex.utils.platform.inject.AppLauncherLabel
import fr.m6.m6replay.common.inject.annotation.VersionCode
import fr.m6.m6replay.common.inject.annotation.VersionName

import javax.inject.Inject

import network.AdUserAgentInterceptor

class DefaultAdUserAgentInterceptor @Inject constructor(
    context: Context,
    @AppLauncherLabel launcherLabel: String,
    @VersionName versionName: String,
    @VersionCode versionCode: Long,
) : AdUserAgentInterceptor() {

    /**
     * Example: label Player, version name 5.2, code 52 and SDK 34 give "Player/5.2 (pkg;
     * VersionCode:52; Android SDK 34) okhttp/4.11.0 model".
     */
    override var userAgent: String? =
        "$launcherLabel/$versionName (${context.packageName}; VersionCode:${versionCode}; Android SDK ${Build.VERSION.SDK_INT}) $OKHTTP_USER_AGENT ${Build.MODEL}"

    companion object {
        private const val OKHTTP_USER_AGENT = "okhttp/4.11.0"
    }
}
