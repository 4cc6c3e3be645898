package app.download

import fr.m6.m6replay.feature.offline.video.presentation.LocalVideoListFragment
import fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel

/**
 * Dispatches a refresh action for the program id found in the fragment arguments
 */
class LoadProgramFunction(private val fragment: LocalVideoListFragment) : () -> Unit {
    override fun invoke() {
        // Fails fast if the fragment has no arguments or PROGRAM_ID_ARG is missing, since both
        // requireArguments and !! throw.
        fragment.viewModel.actions.dispatch(LocalVideoListViewModel.Action.RefreshAction(fragment.requireArguments().getString("PROGRAM_ID_ARG")!!))
    }
}
