/*
 * Shows the mini player controls as a Compose view that reads and drives a PlaybackViewModel
 * shared with the host activity. onCreateView builds the view inside a TraceMachine enter and exit
 * pair. The view model is never created here; it is obtained lazily on first access.
 */
package com.obnomex.feature.player.presentation.mobile.miniplayercontrol.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.obnomex.feature.player.presentation.playbackcontrol.viewmodel.PlaybackViewModel
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer

@Instrumented
class MiniPlayerControlFragment : Fragment(), TraceFieldInterface {

    /**
     * Scoped to the activity, so fragments of the same activity share one instance and its state
     * outlives this fragment's view.
     */
    private val viewModel: PlaybackViewModel by activityViewModels(
        factoryProducer = scopedInjectedFactoryProducer(),
    )

    // Tracing is started without a parent trace, so the trace given here is not kept.
    override fun _nr_setTrace(trace: Trace?) {
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Entering the trace is skipped when the trace field is missing.
        while (true) {
            // The body runs exactly once: the catch and the normal path both break, so the loop
            // only gives the try a block to leave.
            try {
                TraceMachine.enterMethod(null, "MiniPlayerControlFragment#onCreateView", null)
            } catch (e: NoSuchFieldError) {
                break
            }
            break
        }
        val context = requireContext()
        val view = ComposeView(context)
        view.setContent {
            MiniPlayerControlContent(viewModel)
        }
        // Runs whether or not enterMethod threw above.
        TraceMachine.exitMethod()
        return view
    }
}
