/*
 * Hosts the profile screens as a navigation host whose start screen and toolbar come from its
 * arguments. newInstance stores two flags and the start screen's ordinal in a Bundle, and lazy
 * properties read them back. onCreate inflates the profiles graph, points its start destination at
 * the list or edit screen and installs it. onCreateView inflates the layout and wires its toolbar
 * to the activity. Both methods are bracketed by TraceMachine enter and exit calls.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

import app.ui.ToolbarUtils

import app.resources4.LayoutResources
import app.resources4.NavigationGraphIds
import app.resources4.StringResources
import app.resources4.ViewIds

import androidx.navigation.Navigator

import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment

@Instrumented
class ProfilesFragment : NavHostFragment(), TraceFieldInterface {

    /**
     * Each argument is read once, on first use; requireArguments throws if the fragment has no
     * Bundle, so instances should come from newInstance. NONE skips locking, which fits because
     * these are read only from lifecycle callbacks.
     */
    private val showBackButton: Boolean by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getBoolean(SHOW_BACK_BUTTON_ARG, false) }
    private val showToolbar: Boolean by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getBoolean(SHOW_TOOLBAR_ARG, false) }
    /**
     * The stored ordinal indexes Screen.values(), so reordering the enum changes which screen a
     * saved Bundle opens; a missing key gives 0, which is LIST.
     */
    private val startScreen: Screen by lazy(LazyThreadSafetyMode.NONE) { Screen.values()[requireArguments().getInt(START_SCREEN_ARG, 0)] }

    override fun _nr_setTrace(trace: Trace?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("ProfilesFragment")
        // Entering the trace is skipped when the trace field is missing.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "ProfilesFragment#onCreate", null)
            } catch (e: NoSuchFieldError) {
                break
            }
            break
        }
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, which creates the nav controller. The start destination
        // is changed before setGraph, because setGraph opens the start destination straight away.
        val navController = this.navController
        val profilesGraph = navController.navInflater.inflate(NavigationGraphIds.profiles_graph)
        val startDestination = when (startScreen) {
            Screen.LIST -> ViewIds.profileListFragment
            Screen.CREATE -> ViewIds.editProfileFragment
        }
        profilesGraph.setStartDestination(startDestination)
        navController.setGraph(profilesGraph, null)
        TraceMachine.exitMethod()

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // As in onCreate, entering the trace is skipped when the trace field is missing.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "ProfilesFragment#onCreateView", null)
            } catch (e: NoSuchFieldError) {
                break
            }
            break
        }
        val view: View = inflater.inflate(
            LayoutResources.fragment_profiles,
                container,
                false
        )
        val toolbar: Toolbar = view.findViewById(ViewIds.toolbar)
        ToolbarUtils.setupToolbarWithActivity(
            toolbar = toolbar,
            activity = requireActivity(),
            title = getString(StringResources.profileList_title),
            null,
            showNavIcon = showBackButton,
            visibility = showToolbar
        )
        TraceMachine.exitMethod()

        return view

    }

    /**
     * Destination fragments go into the container with id ViewIds.fragment inside this fragment's
     * layout, managed by the child fragment manager.
     */
    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> {
        return FragmentNavigator(
            requireContext(),
            childFragmentManager,
            ViewIds.fragment
        )
    }

    enum class Screen {
        LIST,
        CREATE
    }

    companion object {
        private const val SHOW_BACK_BUTTON_ARG = "SHOW_BACK_BUTTON_ARG"
        private const val SHOW_TOOLBAR_ARG = "SHOW_TOOLBAR_ARG"
        private const val START_SCREEN_ARG = "START_SCREEN_ARG"

        /**
         * startScreen is stored as its ordinal, the form the startScreen property reads back.
         */
        fun newInstance(
                showBackButton: Boolean,
                showToolbar: Boolean,
                startScreen: Screen = Screen.LIST
        ): ProfilesFragment {
            return ProfilesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SHOW_BACK_BUTTON_ARG, showBackButton)
                    putBoolean(SHOW_TOOLBAR_ARG, showToolbar)
                    putInt(START_SCREEN_ARG, startScreen.ordinal)
                }
            }
        }
    }
}
