/*
 * Callback receiving a matched deep link and whether it came from a web view.
 */
package deeplink

import com.obnomex.component.deeplink.matcher.DeepLinkMatcher

internal interface DeepLinkListener {
    fun onDeepLink(
        deepLink: DeepLinkMatcher.DeepLink,
        isFromWebView: Boolean,
    )
}
