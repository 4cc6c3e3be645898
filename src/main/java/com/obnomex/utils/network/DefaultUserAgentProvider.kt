package com.obnomex.utils.network

import android.os.Build
import com.obnomex.utils.platform.inject.PlatformCode
import fr.m6.m6replay.common.inject.annotation.VersionCode
import java.util.Locale
import javax.inject.Inject
import useragent.UserAgentProvider

/**
 * Default implementation of [useragent.UserAgentProvider].
 *
 * It creates a user agent following this format: <i>PlatformCode</i>/<i>VersionCode</i>/<i>Android OS Level</i>/<i>Device model</i>.
 */
class DefaultUserAgentProvider @Inject constructor(
    @VersionCode versionCode: Long,
    @PlatformCode platformCode: String
) : UserAgentProvider {

    /**
     * Locale.ROOT keeps the digits ASCII. Built once: platformCode "ab", versionCode 12, SDK 33
     * and model "X1" give "ab/12/33/X1".
     */
    private val userAgent: String = String.format(
        Locale.ROOT,
        "%s/%d/%d/%s",
        platformCode,
        versionCode,
        Build.VERSION.SDK_INT,
        Build.MODEL
    )

    override fun getUserAgent(): String = userAgent
}
