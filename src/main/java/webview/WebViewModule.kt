package webview

import com.obnomex.component.urilauncher.mobile.MobileUriLauncherConfig
import com.obnomex.component.urilauncher.mobile.MobileUriLauncherDelegate
import launcher.PlatformUriLauncherDelegate
import launcher.UriLauncherConfig
import toothpick.Scope
import toothpick.config.Module

/**
 * Web page and URI launching bindings: the mobile platform's part of opening a URI, which falls
 * back to the in-app WebViewActivity, and the activities that open matched deep links.
 */
class WebViewModule(scope: Scope) : Module() {
    init {
        bind(PlatformUriLauncherDelegate::class.java)
            .to(MobileUriLauncherDelegate::class.java)
            .singleton()
        // Where the URI launcher opens a matched deep link: HomeActivity when the app must be
        // initialized first, StandaloneContentActivity otherwise.
        bind(UriLauncherConfig::class.java)
            .to(MobileUriLauncherConfig::class.java)
            .singleton()
    }
}
