/*
 * Shows a logout confirmation dialog whose content comes from the view state of the injected
 * LogoutDialogViewModel. onCreateView inflates the layout, wraps its views in LogoutDialogViews
 * and wires the buttons: the negative and error buttons dismiss the dialog, and the positive
 * button hands off to the view model. onViewCreated then observes the state, switching a
 * ViewAnimator between the content, loading and error children and dismissing on Empty. The
 * bindings exist only between onCreateView and onDestroyView, so state updates outside that window
 * change no views.
 */
package app.logout.dialog

import app.resources10.ObserverAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.viewModels
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import fr.m6.m6replay.feature.logout.presentation.LogoutDialogViewModel
import hu.welnovik.android.rtlmost.R

@Instrumented
class LogoutDialogFragment : AppCompatDialogFragment(), TraceFieldInterface {

    /**
     * Null outside the view's lifetime; every read goes through a safe call, so an update arriving
     * without a view is skipped.
     */
    private var bindings: LogoutDialogViews? = null
    /**
     * Built by the scope's injected factory and kept by the fragment's ViewModelStore across
     * configuration changes, so an ongoing logout state survives rotation.
     */
    private val viewModel: LogoutDialogViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    // Required by TraceFieldInterface; the trace is not kept.
    override fun _nr_setTrace(trace: Trace) {
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("LogoutDialogFragment")
        try {
            TraceMachine.enterMethod(null, "LogoutDialogFragment#onCreate", null)
        } catch (NoSuchFieldError: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "LogoutDialogFragment#onCreate", null)
        }
        super.onCreate(savedInstanceState)
        // A theme of 0 leaves the default dialog theme in place, and STYLE_NO_TITLE drops the
        // title area.
        setStyle(STYLE_NO_TITLE, 0)
        TraceMachine.exitMethod()
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        try {
            TraceMachine.enterMethod(null, "LogoutDialogFragment#onCreateView", null)
        } catch (NoSuchFieldError: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "LogoutDialogFragment#onCreateView", null)
        }
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        val view: View = inflater.inflate(R.layout.dialog_fragment_logout, container, false)
        LogoutDialogViews(view).let {
            it.negativeButton.setOnClickListener { dismiss() }
            // Only the positive button reaches the view model; the other two buttons just close
            // the dialog.
            it.positiveButton.setOnClickListener { viewModel.onPositiveButtonClick() }
            it.errorButton.setOnClickListener { dismiss() }
            bindings = it
        }
        TraceMachine.exitMethod()
        return view
    }

    override fun onDestroyView() {
        // Cleared before super so that no view references are kept past the destroyed view.
        bindings = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, which
        // matches the point where bindings is cleared.
        viewModel.state.observe(viewLifecycleOwner, ObserverAdapter({ state ->
            when (state) {
                is LogoutDialogViewModel.ViewState.Content -> {
                    bindings?.let { bindings ->
                        bindings.animator.displayedChild = 0
                        bindings.contentText.text = state.contentText
                        bindings.negativeButton.text = state.negativeButtonText
                        bindings.positiveButton.text = state.positiveButtonText
                    }
                }
                is LogoutDialogViewModel.ViewState.Empty -> dismiss()
                is LogoutDialogViewModel.ViewState.Error -> {
                    bindings?.let { bindings ->
                        bindings.animator.displayedChild = 2
                        bindings.errorContentText.text = state.errorContentText
                        bindings.errorButton.text = state.errorButtonText
                    }
                }
                is LogoutDialogViewModel.ViewState.Loading -> bindings?.animator?.displayedChild = 1
            }
        }, 8))
    }

    /**
     * Looks up each view once by id, so the click listeners and the state observer share the same
     * references.
     */
    class LogoutDialogViews(view: View) {
        val animator: ViewAnimator = view.findViewById(R.id.viewanimator_dialoglogout)
        val contentText: TextView = view.findViewById(R.id.textview_dialoglogout_content)
        val negativeButton: Button = view.findViewById(R.id.button_dialoglogout_negative)
        val positiveButton: Button = view.findViewById(R.id.button_dialoglogout_positive)
        val errorContentText: TextView = view.findViewById(R.id.textview_dialoglogout_errorcontent)
        val errorButton: Button = view.findViewById(R.id.button_dialoglogout_error)
    }

    companion object
}
