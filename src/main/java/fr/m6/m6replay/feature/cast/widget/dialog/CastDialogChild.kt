/*
 * A fragment meant to sit inside a parent fragment of the cast dialog. In onCreate it injects its
 * fields from a Toothpick scope opened for this fragment and creates the cast-state LiveData, so
 * both are usable only after onCreate. Each callback it overrides is final and passes its
 * arguments unchanged to the parent fragment when that parent implements CastDialogCallbacks.
 * Otherwise the call is dropped without error. onCreate is wrapped in the tracing agent's start,
 * enter and exit calls.
 */
package fr.m6.m6replay.feature.cast.widget.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.cast.dialog.CastDialogCallbacks
import fr.m6.m6replay.feature.cast.CastStateLiveData
import com.obnomex.component.layout.model.Target
import com.obnomex.utils.toothpick.openFragmentScope
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import fr.m6.m6replay.feature.cast.CastController
import javax.inject.Inject
import toothpick.Toothpick

@Instrumented
open class CastDialogChild : Fragment(), CastDialogCallbacks, TraceFieldInterface {

    /**
     * ############################################################################################
     * Public members
     * ############################################################################################
     */

    @Inject
    lateinit var castController: CastController

    /**
     * Assigned in onCreate with a CastStateLiveData built from the attached context. Reading it
     * earlier throws, because it is lateinit. The private setter means neither subclasses nor
     * callers can replace it.
     */
    lateinit var castStateLiveData: LiveData<Int?>
        private set

    /**
     * ############################################################################################
     * Overridden methods
     * ############################################################################################
     */

    // The trace handed in by the agent is not kept by this fragment.
    override fun _nr_setTrace(trace: Trace) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opens a trace named after the class. The enterMethod and exitMethod calls below mark
        // this method inside it.
        TraceMachine.startTracing("CastDialogChild")
        // The body below runs once; entering the trace is skipped when the trace field is missing.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "CastDialogChild#onCreate", null)
            } catch (e: NoSuchFieldError) {
            }

            super.onCreate(savedInstanceState)
            // Toothpick looks up the member injector for the runtime class, so a subclass such as
            // CastParentalCodeDialog gets its own fields filled here as well as castController.
            // This also runs when a factory has already injected the instance, in which case the
            // fields are assigned again.
            Toothpick.inject(this, openFragmentScope(this))
            // requireContext does not throw here, because onCreate only runs once the fragment is
            // attached.
            castStateLiveData = CastStateLiveData(requireContext())
            // Closes the method entry opened above, just before the single pass of the loop
            // returns.
            TraceMachine.exitMethod()
            return
        }
    }

    /**
     * Being final, this and the other forwarders below cannot be rerouted by subclasses. When the
     * parent is absent or of another type, the safe call makes each of them a no-op.
     */
    final override fun showDisplayableContent(displayableContent: DisplayableContent) {
        getParentListener()?.showDisplayableContent(displayableContent)
    }

    final override fun showContentDetails(displayableContent: DisplayableContent) {
        getParentListener()?.showContentDetails(displayableContent)
    }

    final override fun navigateToTarget(newTarget: Target) {
        getParentListener()?.navigateToTarget(newTarget)
    }

    final override fun showContentWithTitle(title: String?, content: DisplayableContent?) {
        getParentListener()?.showContentWithTitle(title, content)
    }

    final override fun openDisplayableContent(displayableContent: DisplayableContent) {
        getParentListener()?.openDisplayableContent(displayableContent)
    }

    final override fun showContentRatingInfo() {
        getParentListener()?.showContentRatingInfo()
    }

    final override fun showLayoutContent(
        displayableLayoutContent: DisplayableLayoutContent,
        originalTarget: Target
    ) {
        getParentListener()?.showLayoutContent(
            displayableLayoutContent,
            originalTarget
        )
    }

    final override fun dismissDialog() {
        getParentListener()?.dismissDialog()
    }

    final override fun showMessage(title: String, message: String) {
        getParentListener()?.showMessage(title, message)
    }

    final override fun onCastStarted() {
        getParentListener()?.onCastStarted()
    }

    final override fun showContent(retryContent: Content) {
        getParentListener()?.showContent(retryContent)
    }

    final override fun openLayoutTarget(
        displayableLayoutContent: DisplayableLayoutContent,
        originalTarget: Target
    ) {
        getParentListener()?.openLayoutTarget(
            displayableLayoutContent,
            originalTarget
        )
    }

    final override fun handleLayoutTarget(
        displayableLayoutContent: DisplayableLayoutContent,
        originalTarget: Target
    ) {
        getParentListener()?.handleLayoutTarget(displayableLayoutContent, originalTarget)
    }

    final override fun showCastableContent(content: DisplayableContent) {
        getParentListener()?.showCastableContent(content)
    }

    final override fun onContentSelected(content: DisplayableContent?) {
        getParentListener()?.onContentSelected(content)
    }

    /**
     * Looks the parent up on every call instead of caching it, so it always reflects the fragment
     * that currently hosts this one. It returns null for a top-level fragment or a parent that
     * does not implement CastDialogCallbacks.
     */
    fun getParentListener(): CastDialogCallbacks? {
        return parentFragment as? CastDialogCallbacks
    }
}
