/*
 * Types text into the feedback view model and checks the enabled flag of its Editing state. It
 * then checks that submitting posts a Submit event carrying the same text.
 */
package fr.m6.m6replay.feature.dallavia

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The feedback form: sending is allowed once something other than blanks is written. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DallaViaViewModelTest {

    @Test
    fun onlyWrittenFeedbackEnablesSendingAndIsSubmitted() {
        val viewModel = DallaViaViewModel()
        // Input made only of spaces counts as empty, so sending stays disabled.
        viewModel.onContentChanged("   ")
        assertEquals(DallaViaViewModel.UiState.Editing(false), viewModel.state.value)
        viewModel.onContentChanged("Great app")
        assertEquals(DallaViaViewModel.UiState.Editing(true), viewModel.state.value)

        viewModel.submitFeedback("Great app")
        // The event is read right after submitFeedback, so it must be posted before that call
        // returns.
        assertEquals(DallaViaViewModel.Event.Submit("Great app"), viewModel.events.value!!.getContentIfNotHandled())
    }
}
