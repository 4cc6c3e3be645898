/*
 * A base activity that sets up behaviour shared by its subclasses. It wraps the base context and
 * applies a screen orientation read from resources on creation. It reports start and stop to New
 * Relic's application state monitor and passes new intents to the injected push handler. Key
 * events go first through an overridable intercept hook, then to each visible fragment that
 * implements KeyEvent.Callback, and finally to the default handling, stopping at the first one
 * that returns true.
 */
package com.obnomex.utils.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import contextwrapper.BaseContextWrapper
import push.PushSolution
import toothpick.ktp.delegate.inject
import app.resources4.ResourceIds as Integers

@Instrumented
open class BaseActivity : AppCompatActivity(), TraceFieldInterface {
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread whatever thread
     * posts it.
     */
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Supplied by Toothpick injection and read only in onNewIntent.
     */
    private val pushSolution: PushSolution by inject()
    /**
     * Recomputed from the fragment manager's current list on every access, so key dispatch sees
     * the fragments visible at that moment.
     */
    open val visibleFragments: Iterable<Fragment>
        get() = supportFragmentManager.fragments
            .filter(Fragment::isVisible)

    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(BaseContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("BaseActivity")
        try {
            // A NoSuchFieldError from the tracing call is swallowed, so a tracing failure does not
            // stop activity creation.
            TraceMachine.enterMethod(null, "BaseActivity#onCreate", null)
        } catch (e: NoSuchFieldError) {
        }
        super.onCreate(savedInstanceState)
        val defaultScreenOrientation = defaultScreenOrientation
        // UNSPECIFIED in the resource means no override, which leaves the orientation as it
        // already is.
        if (defaultScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            requestedOrientation = defaultScreenOrientation
        }
        TraceMachine.exitMethod()
    }

    open val defaultScreenOrientation: Int
        get() = resources.getInteger(Integers.default_screen_orientation)

    // region >> KeyEvents
    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // any() short-circuits, so the first fragment that consumes the event stops delivery to
        // later fragments and to super.
        return interceptKeyDown(event) || visibleFragments.any {
            it is KeyEvent.Callback && it.onKeyDown(keyCode, event)
        } || super.onKeyDown(keyCode, event)
    }

    final override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return interceptKeyUp(event) || visibleFragments.any {
            it is KeyEvent.Callback && it.onKeyUp(keyCode, event)
        } || super.onKeyUp(keyCode, event)
    }

    /**
     * Long-press and multiple-key events skip the intercept hooks and go straight to the
     * fragments.
     */
    final override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        return visibleFragments.any {
            it is KeyEvent.Callback && it.onKeyLongPress(keyCode, event)
        } || super.onKeyLongPress(keyCode, event)
    }

    final override fun onKeyMultiple(keyCode: Int, count: Int, event: KeyEvent): Boolean {
        return visibleFragments.any {
            it is KeyEvent.Callback && it.onKeyMultiple(keyCode, count, event)
        } || super.onKeyMultiple(keyCode, count, event)
    }

    /**
     * Returning true consumes the key-down before any fragment or the default handling sees it.
     */
    open fun interceptKeyDown(event: KeyEvent): Boolean {
        return false
    }

    open fun interceptKeyUp(event: KeyEvent): Boolean {
        return false
    }
    // endregion

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        pushSolution.handleIntent(this, intent)
    }

    /**
     * Final, so subclasses cannot drop the start report, while onStop stays overridable and
     * reports the stop only through this implementation.
     */
    final override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    override fun _nr_setTrace(trace: Trace) {
    }
}
