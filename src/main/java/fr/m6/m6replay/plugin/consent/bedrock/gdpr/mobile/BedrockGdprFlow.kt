/*
 * Answers a consent request by starting GdprActivity and passing the entry hint as an intent
 * extra. The errorManagementMode argument is not used. The class has no dependencies and is marked
 * as a singleton.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import app.consent3.ConsentHandler
import app.consent3.ConsentHandling
import com.obnomex.feature.consent.device.EntryScreenHint

import fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprActivity

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BedrockGdprFlow
@Inject constructor() : ConsentHandler {
    override fun handleConsentRequest(activity: AppCompatActivity, errorManagementMode: ConsentHandling, entryScreenHint: EntryScreenHint) {
        activity.startActivity(Intent(activity, GdprActivity::class.java).apply {
            // GdprActivity.onCreate reads the hint back under this same key and casts it to
            // EntryScreenHint.
            putExtra(GdprActivity.MAIN_SCREEN_MODE_EXTRA, entryScreenHint)
        })
    }
}
