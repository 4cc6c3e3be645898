/*
 * Screen that lets the user accept or reject all device consents with one of two buttons. After
 * injection, each button writes a fresh explicit DeviceConsent into the singleton
 * DummyDeviceConsentStorage, which also persists it, pushes that same value to
 * DeviceConsentUpdater and closes the activity. The other overrides only report the method trace
 * and the start and stop of the activity to the monitoring agent.
 */
package com.obnomex.plugin.consent.dummy.mobile

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import fr.m6.tornado.atoms.TornadoButton
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater
import com.obnomex.utils.toothpick.openActivityScope
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject
import toothpick.Toothpick

@Instrumented
class DummyConsentActivity : AppCompatActivity(), TraceFieldInterface {

    /**
     * Singleton storage shared with the state provider, so an answer set here is what later state
     * reads return.
     */
    @Inject
    internal lateinit var deviceConsentStorage: DummyDeviceConsentStorage

    @Inject
    internal lateinit var deviceConsentUpdater: DeviceConsentUpdater

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tracing opened here is closed by exitMethod at the end of onCreate, and the two
        // calls must stay paired.
        TraceMachine.startTracing("DummyConsentActivity")
        try {
            TraceMachine.enterMethod(null, "DummyConsentActivity#onCreate", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "DummyConsentActivity#onCreate", null)
        }
        // Injection runs first so both lateinit fields are set before a click can read them;
        // reading them unset would throw UninitializedPropertyAccessException.
        Toothpick.inject(this, openActivityScope(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dummy_consent)
        findViewById<TornadoButton>(R.id.button_acceptAll).setOnClickListener {
            // Both buttons overwrite the shared singleton storage with the user's explicit answer
            // and close the screen, and no result is returned to the caller.
            deviceConsentStorage.consent = DeviceConsent(true, ConsentDetails.Form.EXPLICIT)
            // The value read back is the one just assigned, since the storage setter keeps it in
            // its backing field as well as writing it to disk.
            deviceConsentUpdater.updateConsent(deviceConsentStorage.consent)
            finish()
        }
        findViewById<TornadoButton>(R.id.button_rejectAll).setOnClickListener {
            // Rejecting stores every consent refused, as an answer the splash no longer asks for.
            deviceConsentStorage.consent = DeviceConsent(false, ConsentDetails.Form.EXPLICIT)
            deviceConsentUpdater.updateConsent(deviceConsentStorage.consent)
            finish()
        }
        TraceMachine.exitMethod()
    }

    override fun _nr_setTrace(trace: Trace?) {
    }

    /**
     * These start and stop hooks let the monitoring agent track whether the app is in the
     * foreground.
     */
    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    companion object
}
