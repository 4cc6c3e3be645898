package hu.welnovik.android.rtlmost.common

import android.content.Context
import android.webkit.WebSettings
import interceptor.UserAgentInterceptor
import version.AppVersion
import javax.inject.Inject

/**
 * Custom [UserAgentInterceptor] implementation for ad-related requests.
 */
class HuAdUserAgentInterceptor @Inject constructor(
    context: Context
) : UserAgentInterceptor() {

    /**
     * Built once at construction as "<app label>/<version name> AdEngine/1.0 <WebView default
     * agent>", e.g. "App/2.3 AdEngine/1.0 Mozilla/5.0 …". A changed label or version shows only in
     * a new instance.
     */
    val userAgent =
            context.applicationInfo.loadLabel(context.packageManager).toString() + "/" + AppVersion.getVersionName(context) + " AdEngine/1.0 " + WebSettings.getDefaultUserAgent(context)

    /**
     * Returns the cached string, so no request rebuilds it.
     */
    public override fun userAgent(): String {
        return userAgent
    }
}
