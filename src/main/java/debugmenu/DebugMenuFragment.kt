/*
 * Shows the debug menu. It inflates the layout, sets up the toolbar from the two flags that
 * newInstance stores, then rebuilds a list of selectable text rows each time the view model's
 * state changes. Each row is a label followed by its value, or "-" when the value is missing.
 */
package debugmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.ToolbarUtils
import com.obnomex.feature.debugmenu.presentation.DebugInfoViewModel
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import hu.welnovik.android.rtlmost.R

/** The debug menu: the user, advertising, installation and profile ids, the country and the device. */
class DebugMenuFragment : Fragment() {

    /**
     * viewModels keeps one view model for this fragment across configuration changes.
     */
    private val viewModel: DebugInfoViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_debug_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException if the fragment was created without arguments, so create it
        // through newInstance.
        val args = requireArguments()
        ToolbarUtils.setupToolbarWithActivity(
            view.findViewById<Toolbar>(R.id.toolbar_debugMenu),
            requireActivity(),
            getString(R.string.debugMenu_title),
            null,
            args.getBoolean(ARG_SHOW_BACK_BUTTON),
            args.getBoolean(ARG_SHOW_TOOLBAR)
        )
        val entries: ViewGroup = view.findViewById(R.id.viewGroup_debugMenu_entries)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so rows are
        // never added to a dead view.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            entries.removeAllViews()
            // A null state leaves the list empty, because all rows were already removed.
            val info = state?.debugInfo ?: return@observe
            // Rows appear in this fixed order: user, advertising id, installation id, profile id,
            // country, device.
            listOf(
                R.string.debugMenu_userId_title to info.userId,
                R.string.debugMenu_advertisingId_title to info.advertisingId,
                R.string.debugMenu_installationId_title to info.installationId,
                R.string.debugMenu_profileId_title to info.profileMoverUserId,
                R.string.debugMenu_country_title to info.countryCode,
                R.string.debugMenu_device_title to info.deviceName,
            ).forEach { (label, value) ->
                entries.addView(TextView(requireContext()).apply {
                    // For example, a null country code shows as the country label followed by ":
                    // -".
                    text = getString(label) + ": " + (value ?: "-")
                    // Selectable text lets each value be copied.
                    setTextIsSelectable(true)
                })
            }
        }
    }

    companion object {
        private const val ARG_SHOW_BACK_BUTTON = "ARG_SHOW_BACK_BUTTON"
        private const val ARG_SHOW_TOOLBAR = "ARG_SHOW_TOOLBAR"

        /**
         * Stores both toolbar flags in the arguments, which onViewCreated requires.
         */
        fun newInstance(showBackButton: Boolean, showToolbar: Boolean) = DebugMenuFragment().apply {
            arguments = bundleOf(ARG_SHOW_BACK_BUTTON to showBackButton, ARG_SHOW_TOOLBAR to showToolbar)
        }
    }
}
