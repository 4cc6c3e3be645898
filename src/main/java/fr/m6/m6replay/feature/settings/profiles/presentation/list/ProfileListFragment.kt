/*
 * Shows the user's profiles in a grid and sends taps to the edit-profile screen. onCreate injects
 * fields through the fragment's Toothpick scope before any view exists. onCreateView then inflates
 * the layout and builds the adapter, and keeps the views in a ProfileListViews binding that lives
 * until onDestroyView. onViewCreated needs that binding to attach a grid layout. It then observes
 * the view model's listState to switch ViewAnimator children and its navigationEvents to navigate.
 * Both list clicks and the add button only post navigation events; onViewCreated is the one place
 * that navigates.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.ItemView
import app.click.ProfileListAdapter
import app.click.ProfileListFragmentDirections
import app.click.ProfileListItem
import event.Event
import event.EventObserver
import app.platform.Result
import app.ui2.TextViewUtils
import ui.template.TemplateLocator as TemplateFactoryFactory
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import toothpick.Toothpick
import toothpick.ktp.delegate.inject

/**
 * Each enterMethod call on TraceMachine in onCreate and onCreateView is paired with an exitMethod
 * call before that method returns.
 */
@Instrumented
class ProfileListFragment : Fragment(), TraceFieldInterface {
    /**
     * The view model takes constructor arguments, so it is built by the factory that
     * scopedInjectedFactoryProducer supplies rather than by a default no-argument factory.
     */
    val viewModel: ProfileListViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * Filled when Toothpick.inject runs in onCreate, so onCreateView can rely on it.
     */
    private val templateFactoryFactory by inject<TemplateFactoryFactory>()
    /**
     * Set only between onCreateView and onDestroyView and null otherwise, which is why the
     * observers reach views through binding?.
     */
    private var binding: ProfileListViews? = null

    // No parent trace is kept; traced methods start without one.
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("ProfileListFragment")
        TraceMachine.enterMethod(null, "ProfileListFragment#onCreate", null)
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which reads templateFactoryFactory to build the adapter.
        Toothpick.inject(this, openFragmentScope(this))
        TraceMachine.exitMethod()
    }

    @SuppressLint("PrivateResource")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        TraceMachine.enterMethod(null, "ProfileListFragment#onCreateView", null)
        // attachToRoot is false because the fragment attaches the returned view to its container
        // itself.
        val view = inflater.inflate(app.resources4.LayoutResources.fragment_profilelist, container, false)
        // The click callback gets a position and looks it up in viewModel.profiles, whose order
        // matches the displayed models, so index 2 opens the third profile. A null list or an
        // out-of-range index posts nothing. The !! throws if no "Cover" template is found.
        val adapter = ProfileListAdapter(requireContext(),
                templateFactoryFactory.createTemplateByName(requireContext(), "Cover")!!) { index ->
            viewModel.profiles?.let { profiles ->
                profiles.getOrNull(index)?.let { selectedProfile ->
                    viewModel.navigationEvents.value = Event(ProfileListItem.ProfileItem(selectedProfile))
                }
            }
        }
        // Stored here so that onViewCreated, which runs next, can attach the adapter and layout
        // manager.
        binding = ProfileListViews(view, adapter).apply {
            // A profile item without a profile opens the edit screen to create one.
            addButton.setOnClickListener {
                viewModel.navigationEvents.value = Event(ProfileListItem.ProfileItem())
            }
        }
        TraceMachine.exitMethod()
        return view
    }

    override fun onDestroyView() {
        // Clearing the binding drops the references to the old view hierarchy while the fragment
        // itself may outlive it.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.also {
            it.recyclerView.apply {
                // The column count comes from an integer resource, so it can differ between device
                // configurations.
                layoutManager = GridLayoutManager(requireContext(), this@ProfileListFragment.resources.getInteger(app.resources4.ResourceIds.profileList_columnSpan))
                adapter = it.adapter
            }
        }

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed. Child 0 is
        // shown for Empty, which the view model sets before loading, child 1 for the list and
        // child 2 for an error.
        viewModel.listState.observe(viewLifecycleOwner){
            when (it) {
                is Result.Empty -> binding?.viewAnimator?.displayedChild = 0
                is Result.Success -> {
                    binding?.let { views ->
                        views.viewAnimator.displayedChild = 1
                        views.adapter.submitList(it.value)
                    }
                }
                is Result.Failure ->
                    binding?.let { views ->
                        views.viewAnimator.displayedChild = 2
                        // A throwable without a message leaves the text null.
                        views.emptyTextView.text = it.throwable?.message
                    }
            }
        }

        // A ProfileItem that holds a profile opens that profile for editing; one built by the add
        // button holds no profile.
        viewModel.navigationEvents.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is ProfileListItem.ProfileItem -> findNavController().navigate(ProfileListFragmentDirections.actionToEditProfile(it.profile))
            }
        })
    }

    /**
     * A declared non-null property throws if its id is missing from the inflated layout.
     */
    internal class ProfileListViews(view: View, val adapter: ProfileListAdapter) {
        val viewAnimator: ViewAnimator = view.findViewById(app.resources4.ViewIds.viewAnimator_profileList)
        val recyclerView: RecyclerView = view.findViewById(app.resources4.ViewIds.recyclerView_profileList)
        val emptyTextView: TextView = view.findViewById(app.resources4.ViewIds.textView_profileList_empty)
        val addButton: Button = view.findViewById(app.resources4.ViewIds.button_profileList_add)
    }

    companion object
}
