/*
 * Activity that, as soon as it is created, gets a ConsentHandler from its Toothpick activity scope
 * and hands itself to that handler to run a consent request with HANDLE and CAN_SKIP_MAIN. Window
 * animations and the intent's transition animation are both turned off, so opening it shows no
 * transition.
 */
package fr.m6.m6replay.feature.consent.presentation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.activity.BaseActivity
import app.consent3.ConsentHandler
import app.consent3.ConsentHandling
import app.consent3.ConsentRequirement
import com.obnomex.utils.toothpick.openActivityScope
import javax.inject.Inject
import toothpick.Toothpick

class DeviceConsentEntryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setWindowAnimations(0) // disable system transition animations

        // Injection must come before handleConsentRequest, because deviceConsentFlow is lateinit
        // and reading it earlier throws UninitializedPropertyAccessException.
        Toothpick.inject(this, openActivityScope(this))
        deviceConsentFlow.handleConsentRequest(
            context = this,
            consentHandling = ConsentHandling.HANDLE,
            consentRequirement = ConsentRequirement.CAN_SKIP_MAIN
        )
    }

    @Inject
    lateinit var deviceConsentFlow: ConsentHandler

    companion object {
        fun createIntent(context: Context) = Intent(context, DeviceConsentEntryActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) // disable transition animations
        }
    }
}
