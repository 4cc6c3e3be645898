package hu.welnovik.android.rtlmost.common

import android.content.Context
import android.webkit.WebSettings
import media.getVersionName
import network.AdUserAgentInterceptor
import javax.inject.Inject

/**
 * Custom [AdUserAgentInterceptor] implementation for ad-related requests.
 */
class HuAdUserAgentInterceptor @Inject constructor(
    context: Context
) : AdUserAgentInterceptor() {

    /**
     * Built once at construction as "<app label>/<version name> AdEngine/1.0 <WebView default
     * agent>", e.g. "App/2.3 AdEngine/1.0 Mozilla/5.0 …". A changed label or version shows only in
     * a new instance. Requests read this cached string, so none rebuilds it.
     */
    override var userAgent: String? =
            context.applicationInfo.loadLabel(context.packageManager).toString() + "/" + context.getVersionName() + " AdEngine/1.0 " + WebSettings.getDefaultUserAgent(context)
}
