/*
 * Handles what happens when a settings list item is picked: it launches a URI, shows a dialog, or
 * shows a details fragment. In dual-pane mode the details fragment sits beside the list; in
 * single-pane mode it covers the list and gets a back-stack entry. onCreateView picks the pane
 * mode from whether the inflated layout has a settings_details container. onViewCreated then
 * reconciles child fragments restored under the other mode and dismisses dialogs whose target is
 * no longer shown. The list reaches this class through SettingsListFragment.Callbacks, and the
 * view model's ExitSettingsEvent triggers the activity's back handling.
 */
package fr.m6.m6replay.feature.settings.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit

import fr.m6.m6replay.deeplink.UriLauncher
import fr.m6.m6replay.feature.settings.model.SettingsListItem
import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.m6replay.common.inject.scope
import event.EventObserver
import fr.m6.m6replay.common.inject.injectedViewModels

import hu.welnovik.android.rtlmost.R

import javax.inject.Inject

import toothpick.Toothpick

class SettingsFragment : BaseFragment(), SettingsListFragment.Callbacks {
    /**
     * Filled by Toothpick.inject in onCreate, which must run before onSettingsListItemSelected
     * reads it.
     */
    @Inject
    lateinit var uriLauncher: UriLauncher

    private val viewModel: SettingsFragmentViewModel by injectedViewModels()

    /**
     * True if the fragment container contains a [R.id.settings_details] view.
     */
    private var isDualPane = false

    /**
     * Looked up on each access, so it is null when no details fragment is attached or the layout
     * lacks the details container.
     */
    private val currentDetailsFragment
        get() = childFragmentManager.findFragmentById(R.id.settings_details)

    override val isSelectionEnabled
        get() = isDualPane

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, scope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.settings_container_fragment, container, false)
        // The layout resource decides the mode: the flag is true only if a settings_details view
        // was inflated.
        isDualPane = view.findViewById<View>(R.id.settings_details) != null
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the flag so it never outlives the view; the next onCreateView computes it again.
        isDualPane = false
    }

    override fun onSettingsListItemSelected(item: SettingsListItem?) {
        when (item) {
            is SettingsListItem.LinkItem -> {
                uriLauncher.launchUri(requireContext(), item.uri, item.openInApp)
            }
            is SettingsListItem.DialogItem -> {
                item.createFragment().show(parentFragmentManager, item.tag)
            }
            is SettingsListItem.FragmentItem -> {
                if (isDualPane) {
                    // Tags are compared so that picking the item already shown does not recreate
                    // its fragment.
                    if (currentDetailsFragment?.tag != item.tag) {
                        // allowStateLoss keeps the commit from throwing when it runs after the
                        // state has been saved.
                        childFragmentManager.commit(allowStateLoss = true) {
                            // Fades only when one details fragment replaces another; the first one
                            // appears without a transition.
                            if (currentDetailsFragment != null) {
                                @Suppress("DEPRECATION")
                                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            }
                            replace(R.id.settings_details, item.createFragment(), item.tag)
                        }
                    }
                } else {
                    // In single pane the details replace the list in settings_content, and the
                    // named back-stack entry lets Back restore the list.
                    childFragmentManager.commit {
                        replace(R.id.settings_content, item.createFragment())

                        @Suppress("DEPRECATION")
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

                        addToBackStack(DETAILS_BACK_STACK_ENTRY)
                    }
                }
            }
            // A null selection clears the details pane in dual-pane mode and does nothing in
            // single-pane mode.
            null -> {
                if (isDualPane) {
                    currentDetailsFragment?.let {
                        childFragmentManager.commit(allowStateLoss = true) {
                            remove(it)
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No restored children means a fresh start, so only the list is added.
        if (childFragmentManager.fragments.isEmpty()) {
            childFragmentManager.commit {
                add(R.id.settings_content, SettingsListFragment())
            }
        } else {
            if (isDualPane) {
                // Restored from single pane into a dual-pane layout: popping the named entry
                // inclusively removes the details that covered the list.
                childFragmentManager.popBackStack(DETAILS_BACK_STACK_ENTRY, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                // Restored from dual pane into a single-pane layout: the leftover details fragment
                // has no container, so it is removed.
                childFragmentManager.findFragmentById(R.id.settings_details)?.let {
                    childFragmentManager.commit {
                        remove(it)
                    }
                }
            }
        }

        // Dismiss dialog fragments that don't target the currently displayed fragment
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is DialogFragment) {
                // Chooses the container that currently holds the visible details. In single pane
                // this may be the list itself.
                val destinationFragment = childFragmentManager.findFragmentById(
                    if (isDualPane) R.id.settings_details else R.id.settings_content
                )
                // Dialogs without a target fragment are dismissed as well.
                if (fragment.targetFragment == null || fragment.targetFragment != destinationFragment) {
                    fragment.dismiss()
                }
            }
        }

        // Observing with viewLifecycleOwner ties the observer to this view instance rather than to
        // the fragment.
        viewModel.event.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is ExitSettingsEvent -> requireActivity().onBackPressed()
            }
        })
    }

    companion object {
        /**
         * Shared by addToBackStack and popBackStack, so both must use this same name.
         */
        private const val DETAILS_BACK_STACK_ENTRY = "details"
    }
}
