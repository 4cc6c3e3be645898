/*
 * Wraps a bound reference to LocalProgramListViewModel.onProgramClick as a two-argument function,
 * so invoking it forwards the list and the clicked Program2 to the view model.
 */
package app.cymelix.ui

import app.content3.Program2
import fr.m6.m6replay.feature.offline.programs.viewmodel.LocalProgramListViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class ProgramClickReference(receiver: LocalProgramListViewModel) :
    FunctionReferenceImpl(2, receiver, LocalProgramListViewModel::class.java, "onProgramClick", "onProgramClick(Ljava/util/List;Lcom/obnomex/sail/download/model/Program;)V", 0),
    Function2<List<Program2>, Program2, Unit> {
    /**
     * The base reference class keeps the receiver untyped, so it is cast back before the call.
     */
    override fun invoke(list: List<Program2>, program: Program2) {
        (receiver as LocalProgramListViewModel).onProgramClick(list, program)
    }
}
