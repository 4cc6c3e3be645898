package com.obnomex.plugin.consent.onetrust.common.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obnomex.utils.toothpick.openActivityScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import onetrust.OneTrustSdk
import toothpick.Toothpick

/**
 * The screen OneTrustDeviceConsentFlow opens: it hosts the consent SDK's banner, and closes when
 * the SDK has no banner to show.
 */
class OneTrustConsentActivity : AppCompatActivity() {

    @Inject
    lateinit var oneTrustSdk: OneTrustSdk

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so oneTrustSdk is assigned before anything reads it.
        Toothpick.inject(this, openActivityScope(this))
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            if (oneTrustSdk.shouldShowBanner()) {
                oneTrustSdk.showBanner(this@OneTrustConsentActivity)
            } else {
                finish()
            }
        }
    }
}
