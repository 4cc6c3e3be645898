/*
 * Deep-link entry activity. Its proceed() injects itself, then hands the intent URI to the URI
 * launcher and finishes, unless the app is uninitialized and the use case says the URI needs
 * initialization.
 */
package com.obnomex.shared.mobile.activity

import com.obnomex.component.deeplink.usecase.IsInitializationRequiredForUrlUseCase
import com.obnomex.component.urilauncher.DefaultUriLauncher
import com.obnomex.utils.toothpick.openActivityScope

import fr.m6.m6replay.feature.profiles.ProfileExpirationLifecycleObserver
import fr.m6.m6replay.manager.AppManager

import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider

import fr.m6.m6replay.deeplink.UriLauncher

class DeepLinkActivity : BaseInitializedActivity() {

    /**
     * Must be bound to a DefaultUriLauncher, since launching casts it to that class.
     */
    private val uriLauncher: UriLauncher by EagerDelegateProvider(UriLauncher::class.java)
    private val isInitializationRequiredForUrl: IsInitializationRequiredForUrlUseCase by EagerDelegateProvider(IsInitializationRequiredForUrlUseCase::class.java)

    override fun proceed() {
        Toothpick.inject(this, openActivityScope(this))

        // Without intent data, nothing launches and this method does not finish.
        intent.data?.let { uri ->
            val shouldForceInit = when {
                AppManager.SingletonHolder.sInstance.mIsInitialized -> false
                else -> when (val uri = intent.data) {
                    null -> true
                    else -> isInitializationRequiredForUrl(uri.toString())
                }
            }

            if (shouldForceInit) return

            // Static flag, set before launching and never reset in this class.
            ProfileExpirationLifecycleObserver.suppressExpirationCheck = true
            (uriLauncher as DefaultUriLauncher).launchUri(this, uri, true)
            finish()
        }
    }
}
