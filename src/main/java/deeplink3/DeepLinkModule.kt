/*
 * Binds DeepLinkMatcher in Toothpick to MobileDeepLinkMatcherProvider, and providesSingleton makes
 * the provider's single instance be reused for every injection.
 */
package deeplink3

import com.obnomex.component.deeplink.matcher.DeepLinkMatcher
import fr.m6.m6replay.component.deeplink.MobileDeepLinkMatcherProvider
import toothpick.config.Module

class DeepLinkModule : Module() {

    init {
        bind(DeepLinkMatcher::class.java)
            .toProvider(MobileDeepLinkMatcherProvider::class.java)
            .providesSingleton()
    }
}
