/*
 * Shows the avatars in a grid and lets the user pick one. onCreateView builds the grid and keeps
 * its views in views. onViewCreated observes UpdateAvatarViewModel.state, then asks it to load
 * avatars for the profile type and current avatar taken from the navigation arguments. A tapped
 * avatar goes to the view model, which answers with AvatarUpdated; the fragment then hands the
 * avatar to SharedUpdateAvatarViewModel and pops itself off the back stack.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.profiles.avatar2.AvatarAdapter
import app.profiles.avatar2.AvatarColumnCountUpdater
import app.profiles.avatar2.UpdateAvatarFragmentArgs

import app.breakpoint.BreakpointResolver

import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer

import app.core.extensions.dipToPixelSize

import fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar.UpdateAvatarViewModel.ViewState.AvatarUpdated
import fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar.UpdateAvatarViewModel.ViewState.Content
import fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar.UpdateAvatarViewModel.ViewState.Error
import fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar.UpdateAvatarViewModel.ViewState.Loading

import hu.welnovik.android.rtlmost.R

import app.ui.HorizontalVerticalSpaceDecoration

import fr.m6.tornado.view.repeatOnResize

internal class UpdateAvatarFragment : Fragment() {

    private val navArgs by navArgs<UpdateAvatarFragmentArgs>()

    private val viewModel by viewModels<UpdateAvatarViewModel>(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * Scoped to the profiles_graph navigation graph, so other destinations in that graph get this
     * same instance for as long as the graph stays on the back stack.
     */
    private val sharedViewModel by navGraphViewModels<SharedUpdateAvatarViewModel>(R.id.profiles_graph)

    private var views: Views? = null

    /**
     * Created once per fragment instance and reused by each new RecyclerView. A tap does not
     * navigate by itself; it goes through the view model, which emits AvatarUpdated.
     */
    private val adapter = AvatarAdapter { avatar ->
        viewModel.selectAvatar(avatar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_updateavatar, container, false)

        with(Views(view)) {
            recyclerView.apply {
                adapter = this@UpdateAvatarFragment.adapter

                val sectionTopSpacing = dipToPixelSize(12, resources)
                val tileHorizontalSpacing = dipToPixelSize(16, resources)

                addItemDecoration(
                    HorizontalVerticalSpaceDecoration(
                        verticalSpace = sectionTopSpacing,
                        horizontalSpace = tileHorizontalSpacing,
                    )
                )

                val spanSizeLookup = AvatarSpanSizeLookup(adapter = this@UpdateAvatarFragment.adapter)

                // Starts with one column, which matches spanSizeLookup's default spanCount of 1,
                // so single tiles and full-row items agree until the count changes.
                val gridLayoutManager = GridLayoutManager(context, 1).also { layoutManager ->
                    layoutManager.setSpanSizeLookup(spanSizeLookup)
                }
                layoutManager = gridLayoutManager

                val breakpoints = BreakpointResolver.createLookup(
                    context, R.array.block_breakpoint_keys, R.array.avatar_update_breakpoint_columns_values
                )

                setHasFixedSize(true)
                repeatOnResize(
                    AvatarColumnCountUpdater(
                        columnCountForWidth = breakpoints,
                        layoutManager = gridLayoutManager,
                        fragment = spanSizeLookup
                    )
                )
            }

            // Save views
            this@UpdateAvatarFragment.views = this
        }

        return view
    }

    override fun onDestroyView() {
        // Cleared so that no reference to the destroyed view hierarchy outlives it; the state
        // observer uses views? and does nothing while it is null.
        views = null

        super.onDestroyView()
    }

    /**
     * Runs on each view creation, so a recreated view attaches a fresh observer and then starts a
     * new load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state.observe(
            viewLifecycleOwner,
            Observer { viewState ->
                when (viewState) {
                    is Loading -> {
                        // Child indexes 0, 1 and 2 stand for Loading, Content and Error, and must
                        // follow the order of the ViewAnimator's children in
                        // fragment_updateavatar.
                        views?.animator?.displayedChild = 0
                    }
                    is Content -> {
                        views?.let {
                            it.animator.displayedChild = 1

                            adapter.submitList(viewState.sections)
                        }
                    }
                    is Error -> {
                        views?.animator?.displayedChild = 2
                    }
                    is AvatarUpdated -> {
                        // The avatar is published before popping, so destinations still in
                        // profiles_graph can read it from the shared view model after this screen
                        // is gone.
                        sharedViewModel.avatar(viewState.avatar)

                        findNavController().popBackStack()
                    }
                }
            }
        )

        // Load items to be displayed
        viewModel.loadAvatars(navArgs.profileType, navArgs.currentAvatar)
    }

    /**
     * Lets single tiles and full-width rows share one grid. With spanCount 4, a position whose
     * view type is 0 takes 1 of the 4 spans, and any other type takes all 4 and fills its row.
     * spanCount is a var so it can be changed along with the layout manager's column count.
     */
    class AvatarSpanSizeLookup(
        private val adapter: AvatarAdapter,
        var spanCount: Int = 1
    ) : GridLayoutManager.SpanSizeLookup() {

        // Items of view type 0 take a single span
        override fun getSpanSize(position: Int): Int =
            if (adapter.getItemViewType(position) == 0) 1 else spanCount
    }

    private class Views(view: View) {
        val animator: ViewAnimator = view.findViewById(R.id.viewAnimator_updateAvatar)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView_avatarList)
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
