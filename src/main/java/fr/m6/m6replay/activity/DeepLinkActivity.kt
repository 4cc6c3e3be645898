/*
 * Handles a deep link intent: it injects its UriLauncher from the activity scope. Only when the
 * intent carries a data URI and the default DeviceConfig is enabled does it set the profile
 * expiration suppression flag, launch the URI and finish.
 */
package fr.m6.m6replay.activity

import app.activity.DelegateActivity
import com.obnomex.utils.toothpick.openActivityScope
import fr.m6.m6replay.feature.profiles.ProfileExpirationLifecycleObserver
import javax.inject.Inject
import app.policy.DeviceConfig
import toothpick.Toothpick
import fr.m6.m6replay.deeplink.UriLauncher

/**
 * Hands incoming deep link URIs over to the [UriLauncher].
 */
class DeepLinkActivity : DelegateActivity() {

    @Inject
    lateinit var uriLauncher: UriLauncher

    override fun onInitialize() {
        // Inject dependencies
        Toothpick.inject(this, openActivityScope(this))

        val deepLinkUri = intent.data

        // Otherwise no URI is launched and finish() is not called.
        if (deepLinkUri != null && DeviceConfig.DefaultConfigHolder.INSTANCE.enabled) {
            ProfileExpirationLifecycleObserver.suppressExpirationCheck = true

            // Launch URI
            uriLauncher.launchUri(this, deepLinkUri, true)

            finish()
        }
    }
}
