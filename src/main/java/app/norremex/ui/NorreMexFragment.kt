/*
 * Shows one on/off setting driven by NorreMexViewModel. onCreateView inflates the layout,
 * configures the toolbar from the two arguments and turns switch clicks into UpdateNorreMex
 * effects. onViewCreated observes state and events, then sends Load. Each state picks the
 * ViewAnimator child and fills in either the switch or the error text, and a ShowUpdateFailed
 * event shows a Snackbar.
 */
package app.norremex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import com.obnomex.tornado.molecule.ExtendedSwitch
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.google.android.material.snackbar.Snackbar
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.norremex.presentation.NorreMexViewModel
import fr.m6.m6replay.fragment.BaseFragment
import event.EventObserver
import app.ui.ToolbarUtils

class NorreMexFragment : BaseFragment() {
    companion object {
        private const val SHOW_BACK_BUTTON_ARG = "SHOW_BACK_BUTTON_ARG"
        private const val SHOW_TOOLBAR_ARG = "SHOW_TOOLBAR_ARG"

        /**
         * The flags go into the arguments bundle rather than fields, so they survive the fragment
         * being recreated.
         */
        fun newInstance(showBackButton: Boolean, showToolbar: Boolean): NorreMexFragment =
            NorreMexFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SHOW_BACK_BUTTON_ARG, showBackButton)
                    putBoolean(SHOW_TOOLBAR_ARG, showToolbar)
                }
            }
    }

    val viewModel: NorreMexViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * LazyThreadSafetyMode.NONE skips locking, so read these from one thread only. A missing key
     * gives false, and requireArguments throws if no bundle was set.
     */
    private val showBackButton by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getBoolean(SHOW_BACK_BUTTON_ARG, false) }
    private val showToolbar by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getBoolean(SHOW_TOOLBAR_ARG, false) }
    /**
     * Set only between onCreateView and onDestroyView, so anything running outside that window
     * sees null.
     */
    private var binding: NorreMexViews? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_norremex, container, false)
        NorreMexViews(view).apply {
            ToolbarUtils.setupToolbarWithActivity(
                toolbar,
                requireActivity(),
                getString(R.string.settings_norreMex_text),
                null,
                showBackButton,
                showToolbar
            )
            // Each toggle sends the new checked value to the view model as an UpdateNorreMex
            // effect.
            extendedSwitch.onSwitchClickListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                viewModel.effects.onNext(NorreMexViewModel.Effect.UpdateNorreMex(isChecked))
            }
            binding = this
        }
        return view
    }

    override fun onDestroyView() {
        // Dropping the view references stops the fragment from holding a destroyed hierarchy while
        // it outlives its view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val model = viewModel
        val boundView = binding ?: return
        model.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is NorreMexViewModel.State.Error -> {
                    // Indices follow the order of the switcher's children in the layout: 0 is
                    // loading, 1 is content and 2 is error.
                    boundView.switcher.displayedChild = 2
                    boundView.errorMessage.text = state.errorMessage
                }
                // Idle leaves the displayed child and the views as they are.
                NorreMexViewModel.State.Idle -> Unit
                is NorreMexViewModel.State.Loading -> boundView.switcher.displayedChild = 0
                is NorreMexViewModel.State.Content -> {
                    // Content sets both the checked value and whether the user may toggle the
                    // switch.
                    boundView.switcher.displayedChild = 1
                    boundView.extendedSwitch.setChecked(state.isChecked)
                    boundView.extendedSwitch.isEnabled = state.isEnabled
                }
            }
        }
        model.events.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is NorreMexViewModel.Event.ShowUpdateFailed -> Snackbar.make(requireView(), event.message, Snackbar.LENGTH_LONG).show()
            }
        })

        // Load is sent only after both observers are registered, so the state and events it causes
        // reach this view.
        model.effects.onNext(NorreMexViewModel.Effect.Load)
    }

    /**
     * Each id must exist in fragment_norremex, because a missing view would put null into a
     * non-null property.
     */
    class NorreMexViews(view: View) {
        val toolbar: Toolbar = view.findViewById(R.id.toolbar_norremex)
        val switcher: ViewAnimator = view.findViewById(R.id.switcher_norremex)
        val extendedSwitch: ExtendedSwitch = view.findViewById(R.id.extendedswitch_norremex)
        val errorMessage: TextView = view.findViewById(R.id.textview_norremex_errorMessage)
    }
}
