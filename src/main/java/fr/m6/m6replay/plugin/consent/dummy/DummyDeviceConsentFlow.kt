/*
 * Consent handler that answers each consent request by starting the dummy consent activity from
 * the calling activity.
 */
package fr.m6.m6replay.plugin.consent.dummy

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.consent3.ConsentHandler
import app.consent3.ConsentHandling
import app.consent3.ConsentRequirement
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DummyDeviceConsentFlow @Inject constructor() : ConsentHandler {

    override fun handleConsentRequest(
        activity: AppCompatActivity,
        errorManagementMode: ConsentHandling,
        entryScreenHint: ConsentRequirement
    ) {
        // The handling mode and requirement hint are not read, so every request opens the same
        // screen.
        activity.startActivity(Intent(activity, DummyConsentActivity::class.java))
    }
}
