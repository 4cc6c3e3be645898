package network

import com.obnomex.shared.common.manager.AndroidConnectivityChecker
import toothpick.config.Module

/**
 * Network bindings of the application scope: one connectivity checker, so every listener hears the
 * same connection changes.
 */
class NetworkModule : Module() {
    init {
        bind(ConnectivityChecker::class.java)
            .to(AndroidConnectivityChecker::class.java)
            .singleton()
    }
}
