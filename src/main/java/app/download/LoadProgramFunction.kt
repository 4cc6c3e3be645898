package app.download

import fr.m6.m6replay.feature.offline.video.presentation.LocalVideoListFragment
import fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel

/**
 * Sends a refresh for the program id found in the fragment arguments
 */
class LoadProgramFunction(private val fragment: LocalVideoListFragment) : () -> Unit {
    override fun invoke() {
        // Fails fast if the fragment has no arguments or PROGRAM_ID_ARG is missing, since both
        // requireArguments and !! throw.
        fragment.viewModel.sendAction(LocalVideoListViewModel.Effect.Refresh(fragment.requireArguments().getString("PROGRAM_ID_ARG")!!))
    }
}
