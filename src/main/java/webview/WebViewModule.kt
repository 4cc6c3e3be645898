package webview

import com.obnomex.component.urilauncher.mobile.MobileUriLauncherDelegate
import launcher.PlatformUriLauncherDelegate
import toothpick.Scope
import toothpick.config.Module

/**
 * Web page and URI launching bindings: the mobile platform's part of opening a URI, which falls
 * back to the in-app WebViewActivity.
 */
class WebViewModule(scope: Scope) : Module() {
    init {
        bind(PlatformUriLauncherDelegate::class.java)
            .to(MobileUriLauncherDelegate::class.java)
            .singleton()
    }
}
