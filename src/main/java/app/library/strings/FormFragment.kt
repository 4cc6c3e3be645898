/*
 * Hosts a multi-step form driven by a FormFragmentDelegate. The create factory stores the options
 * as fragment arguments, and onCreate reads them back into the delegate, opens a dependency scope
 * bound to the chosen repository class, injects the delegate and sends an Init effect to its view
 * model. onCreateView inflates the layout, under a theme when one was given, and hands the step
 * views to the delegate. onViewCreated wires the view model's streams and the back-press callback
 * to observers that all act through that same delegate, and onDestroyView drops the step views
 * again.
 */
package app.library.strings

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.bindings.ErrorMessageObserver
import app.bindings.FormEventObserver
import app.bindings.FormStateObserver
import app.bindings.FormStepper
import app.bindings.NavigationRequestObserver
import androidx.lifecycle.Observer
import app.form.di.FormRepositoryModule
import app.consent2.FormRepository
import com.obnomex.feature.form.presentation.FormContainerView
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import com.obnomex.feature.form.presentation.FormFragmentDelegate.StepAlignment
import com.obnomex.feature.form.presentation.FormViewModel
import com.obnomex.tornado.molecule.pairing.CodeInputView
import com.obnomex.utils.toothpick.openFragmentScope
import com.google.android.material.textfield.TextInputLayout
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import event.EventObserver
import fragment.args.FragmentArgumentDelegate
import toothpick.Toothpick
import views.unbindClicks
import hu.welnovik.android.rtlmost.R

/**
 * Tracing is done by hand through TraceMachine calls in onCreate and onCreateView.
 */
@Instrumented
class FormFragment : Fragment(), TraceFieldInterface {

    /**
     * Written by create and read in onCreate, where every option but params and
     * formRepositoryClass is unwrapped with !!, so a fragment built without these arguments fails
     * there; formRepositoryClass must hold a non-null class for the cast.
     */
    var alignment by FragmentArgumentDelegate<StepAlignment>()
    var themeResId by FragmentArgumentDelegate<Int>()
    var autoSaveValues by FragmentArgumentDelegate<Boolean>()
    var quitWithConfirmation by FragmentArgumentDelegate<Boolean>()
    var formRepositoryClass by FragmentArgumentDelegate<Class<*>>()
    var screen by FragmentArgumentDelegate<String>()
    var params by FragmentArgumentDelegate<Bundle>()

    /**
     * Set in onCreate; every later callback reads it, so none of them may run before onCreate.
     */
    lateinit var delegate: FormFragmentDelegate

    // The trace handle handed in by the agent is not kept.
    override fun _nr_setTrace(trace: Trace?) {}

    override fun onCreate(bundle: Bundle?) {
        TraceMachine.startTracing("FormFragment")
        TraceMachine.enterMethod(null,"FormFragment#onCreate", null)
        super.onCreate(bundle)

        // stepTitle receives the theme id, which onCreateView uses as a theme; for example
        // create(themeResId = null) stores -1, takeIf turns it back into null and the plain
        // inflater is used. enabled and nextEnabled carry autoSaveValues and quitWithConfirmation
        // into the Init effect below.
        delegate = FormFragmentDelegate(
            screen!!,
            this,
            @Suppress("UNCHECKED_CAST")
            (formRepositoryClass as Class<out FormRepository>),
            formAlignment = alignment!!,
            centerSteps = true,
            // -1 means no theme override
            stepTitle = themeResId!!.takeIf { it > -1 },
            enabled = autoSaveValues!!,
            nextEnabled = quitWithConfirmation!!,
            stepLayout = R.layout.view_form_step,
            savedState = params,
            stepViewHolder = { itemView  -> FormStepViewHolder(itemView) },
            onFormItemError = { errorView, message ->
                when (errorView) {
                    is TextInputLayout -> errorView.error = message
                    is CodeInputView -> errorView.setError(message)
                }
            }
        )

        // The repository module is installed before injection so its binding for the chosen class
        // is in the scope when the delegate is injected; the view model is read only after this
        // step.
        val scope = openFragmentScope(delegate.fragment)
        scope.installModules(FormRepositoryModule(delegate.formRepositoryClass))
        Toothpick.inject(delegate, scope)

        val viewModel = delegate.viewModel

        // Screen and params are copied onto the view model before Init is emitted; Init carries
        // the two flags and the same saved bundle.
        viewModel.screen = delegate.fragmentName
        viewModel.params = delegate.savedState
        viewModel.effects.onNext(FormViewModel.Effect.Init(delegate.enabled, delegate.nextEnabled, delegate.savedState))


        TraceMachine.exitMethod()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        TraceMachine.enterMethod(null, "FormFragment#onCreateView", null)
        var contextInflater: LayoutInflater? = null
        // A non-null stepTitle is a theme id, and wrapping the context makes the inflated views
        // take that theme; otherwise the container's inflater is used unchanged.
        delegate.stepTitle?.let { themeRes ->
            contextInflater = LayoutInflater.from(ContextThemeWrapper(inflater.context, themeRes))
        }

        val inflater2 = contextInflater ?: inflater
        val view = inflater2.inflate(hu.welnovik.android.rtlmost.R.layout.fragment_form, container, false)

        // The step container is kept out of focus handling, both by keys and by touch.
        val stepViews = FormFragmentDelegate.StepViews(view).apply {
            steps.apply {
                isFocusable = false
                isFocusableInTouchMode = false
            }
        }
        // The delegate holds these views until onDestroyView clears them.
        delegate.stepViews = stepViews

        TraceMachine.exitMethod()
        return view
    }

    override fun onDestroyView() {
        // Clicks are unbound first, and stepViews is cleared afterwards so the delegate, which
        // outlives the view, keeps no reference to the destroyed views.
        view.unbindClicks()
        super.onDestroyView()
        delegate.stepViews = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer is bound to the view lifecycle owner, so it is removed when the view is
        // destroyed and added afresh for each new view rather than piling up.
        delegate.viewModel.apply {
            state.observe(delegate.fragment.viewLifecycleOwner, Observer(FormStateObserver(delegate)))
            navigation.observe(delegate.fragment.viewLifecycleOwner, EventObserver(NavigationRequestObserver(delegate)))
            messages.observe(delegate.fragment.viewLifecycleOwner, EventObserver(ErrorMessageObserver(delegate)))
            quit.observe(delegate.fragment.viewLifecycleOwner, EventObserver(FormEventObserver(delegate)))
        }

        // The back callback is tied to the view lifecycle too, so it stops getting presses once
        // the view is gone.
        delegate.fragment.requireActivity().onBackPressedDispatcher.addCallback(delegate.fragment.viewLifecycleOwner, delegate.backCallback)
    }



    /**
     * Looks up the step's views once by id; rootView returns the overlay view rather than itemView
     * itself.
     */
    class FormStepViewHolder(itemView: View) : FormStepper.StepViewHolder() {
        private val formContainer = itemView.findViewById<FormContainerView>(R.id.formContainerView_pager_step)
        private val overlay = itemView.findViewById<View>(R.id.formContainerView_overlay)
        private val titleTextView = itemView.findViewById<TextView>(R.id.textView_pager_title)
        private val subtitleView = itemView.findViewById<TextView>(R.id.textView_pager_subtitle)

        override val rootView: View get() = overlay
        override val formView: FormContainerView get() = formContainer
        override val descriptionView: TextView get() = subtitleView
        override val titleView: TextView get() = titleTextView
    }

    companion object {
        /**
         * Only formRepositoryClass has no default, and passing null here makes onCreate fail. A
         * null themeResId is stored as -1, which onCreate maps back to no theme.
         */
        fun create(
            screen: String = "",
            formRepositoryClass: Class<*>?,
            alignment: StepAlignment = StepAlignment.START,
            themeResId: Int? = null,
            autoSaveValues: Boolean = false,
            quitWithConfirmation: Boolean = false,
            params: Bundle? = null
        ) = FormFragment().apply {
            this.screen = screen
            this.formRepositoryClass = formRepositoryClass
            this.alignment = alignment
            this.themeResId = themeResId ?: -1
            this.autoSaveValues = autoSaveValues
            this.quitWithConfirmation = quitWithConfirmation
            this.params = params
        }
    }
}
