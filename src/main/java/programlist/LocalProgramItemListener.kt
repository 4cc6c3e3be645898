/*
 * Turns a program click into a navigation request on the list's view model, pointing at the local
 * video list of the clicked program.
 */
package programlist

import app.content3.Program2
import com.obnomex.component.navigation.domain.LocalVideoListDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import event.Event
import fr.m6.m6replay.feature.offline.programs.viewmodel.LocalProgramListViewModel

/**
 * A click on a program opens the list of its downloaded videos.
 */
class LocalProgramItemListener(private val viewModel: LocalProgramListViewModel) : (List<Program2>, Program2) -> Unit {
    override fun invoke(programs: List<Program2>, program: Program2) {
        // The destination carries only the clicked program's id.
        viewModel.navigationEvent.value =
            Event(NavigationRequest.DestinationRequest(LocalVideoListDestination(program.id)))
    }
}
