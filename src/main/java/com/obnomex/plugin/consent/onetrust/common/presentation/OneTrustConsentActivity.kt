package com.obnomex.plugin.consent.onetrust.common.presentation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obnomex.utils.toothpick.ToothpickViewModelFactory
import com.obnomex.utils.toothpick.openActivityScope
import consent.ConsentChangeListener
import javax.inject.Inject
import kotlinx.coroutines.launch
import onetrust.OneTrustSdk
import toothpick.Toothpick

/**
 * The screen OneTrustDeviceConsentFlow opens: it hosts the consent SDK's banner, and closes when
 * the SDK has no banner to show. Once the user has closed the SDK's screens, the device consent
 * is synced and the screen closes.
 */
class OneTrustConsentActivity : AppCompatActivity(), ConsentChangeListener {

    @Inject
    lateinit var oneTrustSdk: OneTrustSdk

    private val viewModel: OneTrustConsentViewModel by viewModels {
        Toothpick.openScope(application).getInstance(ToothpickViewModelFactory::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so oneTrustSdk is assigned before anything reads it.
        Toothpick.inject(this, openActivityScope(this))
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            oneTrustSdk.attachEventListener(this@OneTrustConsentActivity)
            if (oneTrustSdk.shouldShowBanner()) {
                oneTrustSdk.showBanner(this@OneTrustConsentActivity)
            } else {
                finish()
            }
        }
    }

    override fun onConsentChanged(sdk: OneTrustSdk) {
        lifecycleScope.launch {
            viewModel.syncDeviceConsent()
            finish()
        }
    }
}
