package app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.intent.NewIntentDispatcher
import app.media.ContextInterceptors
import app.resources4.ResourceIds
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
open class BaseActivity : AppCompatActivity(), TraceFieldInterface {

    val delegate = FragmentHolder(this)

    val handler: Handler
        get() = delegate.handler

    /**
     * Hidden fragments are filtered out, so they never receive key events.
     */
    open val visibleFragments: Iterable<Fragment>
        get() = supportFragmentManager.fragments.filter { it.isVisible }

    override fun _nr_setTrace(trace: Trace) {
    }

    final override fun attachBaseContext(newBase: Context) {
        // Each context interceptor in turn replaces the base context.
        var context: Context = newBase
        for (interceptor in ContextInterceptors.interceptors) {
            context = interceptor.intercept(context)
        }
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("BaseActivity")
        // Entering the trace is skipped when the trace field is missing.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "BaseActivity#onCreate", null)
            } catch (e: NoSuchFieldError) {
                break
            }
            break
        }
        super.onCreate(savedInstanceState)
        val orientation = defaultScreenOrientation
        // -1 means no preference, leaving the orientation from the manifest or system untouched.
        if (orientation != -1) {
            requestedOrientation = orientation
        }
        // Pairs with enterMethod, so the trace spans super.onCreate and the orientation request.
        TraceMachine.exitMethod()
    }

    /**
     * Get the default screen orientation to use. Will only be used if its value is not -1.
     */
    open val defaultScreenOrientation: Int
        get() = resources.getInteger(ResourceIds.default_screen_orientation)

    /**
     * Pass to the visible fragments that implement [KeyEvent.Callback] until one handles it.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A true intercept skips both the fragments and the activity's default handling.
        if (interceptKeyDown(event)) {
            return true
        }
        // any() stops at the first visible fragment that returns true, so later fragments never
        // see that event; order follows the fragment manager's list.
        val handled: Boolean = visibleFragments.any {
            (it as? KeyEvent.Callback)?.onKeyDown(keyCode, event) == true
        }
        // The activity's own handling runs only when no fragment consumed the event.
        return handled || super.onKeyDown(keyCode, event)
    }

    /**
     * Pass to the visible fragments that implement [KeyEvent.Callback] until one handles it.
     */
    final override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (interceptKeyUp(event)) {
            return true
        }
        val handled: Boolean = visibleFragments.any {
            (it as? KeyEvent.Callback)?.onKeyUp(keyCode, event) == true
        }
        return handled || super.onKeyUp(keyCode, event)
    }

    /**
     * Pass to the visible fragments that implement [KeyEvent.Callback] until one handles it.
     */
    final override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        // Long press and multiple-key events have no intercept hook and always reach the fragments
        // first.
        val handled: Boolean = visibleFragments.any {
            (it as? KeyEvent.Callback)?.onKeyLongPress(keyCode, event) == true
        }
        return handled || super.onKeyLongPress(keyCode, event)
    }

    /**
     * Pass to the visible fragments that implement [KeyEvent.Callback] until one handles it.
     */
    final override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent): Boolean {
        val handled: Boolean = visibleFragments.any {
            (it as? KeyEvent.Callback)?.onKeyMultiple(keyCode, repeatCount, event) == true
        }
        return handled || super.onKeyMultiple(keyCode, repeatCount, event)
    }

    /**
     * Intercept the key down event, deciding whether or not to marshal it on to any fragments
     */
    open fun interceptKeyDown(event: KeyEvent): Boolean {
        return false
    }

    /**
     * Intercept the key up event, deciding whether or not to marshal it on to any fragments
     */
    open fun interceptKeyUp(event: KeyEvent): Boolean {
        return false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // With no listener registered the new intent only reaches super.
        NewIntentDispatcher.Holder.INSTANCE.listener?.handleIntent(delegate.activity, intent)
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    /**
     * Subclasses overriding this must call super, or the state monitor never learns the activity
     * stopped and stays paired with an unmatched activityStarted.
     */
    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
