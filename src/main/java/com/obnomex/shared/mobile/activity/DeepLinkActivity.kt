package com.obnomex.shared.mobile.activity

import com.obnomex.component.deeplink.usecase.IsInitializationRequiredForUrlUseCase
import com.obnomex.component.urilauncher.DefaultUriLauncher
import com.obnomex.shared.common.feature.profiles.ProfileExpirationLifecycleObserver

import i80.AppManager

import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider

import fr.m6.m6replay.deeplink.UriLauncher

import x90.ToothpickModules

class DeepLinkActivity : BaseInitializedActivity() {

    private val uriLauncher: UriLauncher by EagerDelegateProvider(UriLauncher::class.java)
    private val isInitializationRequiredForUrl: IsInitializationRequiredForUrlUseCase by EagerDelegateProvider(IsInitializationRequiredForUrlUseCase::class.java)

    /**
     * The URI is launched only when the intent carries one and the same initialization check as
     * the base class does not force a restart.
     */
    override fun proceed() {
        Toothpick.inject(this, ToothpickModules.getScope(this))

        intent.data?.let { uri ->
            val shouldForceInit = when {
                AppManager.instance.isInitialized -> false
                else -> when (val uri = intent.data) {
                    null -> true
                    else -> isInitializationRequiredForUrl.isInitializationRequired(uri.toString())
                }
            }

            if (shouldForceInit) return

            ProfileExpirationLifecycleObserver.skipExpirationCheck = true
            (uriLauncher as DefaultUriLauncher).launchUri(this, uri, true)
            // The activity finishes right after handing the URI to the launcher.
            finish()
        }
    }
}
