package com.obnomex.utils.network.useragent

import android.os.Build

import com.obnomex.utils.platform.inject.PlatformCode
import fr.m6.m6replay.common.inject.annotation.VersionCode

import useragent.UserAgentProvider

import java.util.Locale

import javax.inject.Inject

/**
 * [UserAgentProvider] with a default value for the User Agent :
 *
 *      [PlatformCode]/[VersionCode]/ANDROID_VERSION/DEVICE_NAME
 *
 * Values :
 * - [PlatformCode] : platform code of the app
 * - [VersionCode]  : versionCode of the app
 * - ANDROID_VERSION : fetched through [Build.VERSION.SDK_INT]
 * - DEVICE_NAME : fetched through [Build.MODEL]
 */
class DefaultUserAgentProvider @Inject constructor(
    @VersionCode versionCode: Long,
    @PlatformCode platformCode: String
) : UserAgentProvider {

    // Built once when the provider is created
    private val userAgent: String = String.format(
        Locale.ROOT,
        "%s/%d/%d/%s",
        platformCode,
        versionCode,
        Build.VERSION.SDK_INT, // Android version fetched through Build class
        Build.MODEL // Device name fetched through Build class
    )

    /**
     * Returns the same cached string on every call, e.g. platform "app", version 1234, SDK 33 and
     * model "Pixel 7" give "app/1234/33/Pixel 7"; Locale.ROOT keeps digits ASCII whatever the
     * device locale.
     */
    override fun getUserAgent(): String = userAgent
}
