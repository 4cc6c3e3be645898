/*
 * Connects a flow of flash messages to a snackbar host, showing each emitted message and then
 * reporting it to a tagging plan.
 */
package com.obnomex.shared.common.feature.home.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obnomex.component.flashmessage.FlashMessageProducer as FlashMessageSupplier
import flashmessage.FlashMessageTaggingPlan
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.obnomex.tornado.compose.molecule.SnackbarHostState

class SnackbarViewModel @Inject constructor(
    val snackbarHostState: SnackbarHostState,
    val flashMessageSupplier: FlashMessageSupplier,
    val flashMessageTaggingPlan: FlashMessageTaggingPlan,
) : ViewModel() {
    /**
     * Collection starts at construction and runs in viewModelScope, so it stops when the view
     * model is cleared.
     */
    init {
        // Shows every supplied flash message in the snackbar host
        viewModelScope.launch {
            flashMessageSupplier.flashMessages.collect { flashMessage ->
                snackbarHostState.showSnackbar(flashMessage)
                // Tagging runs after showSnackbar returns, one message at a time.
                flashMessageTaggingPlan.reportFlashMessageDisplayed(flashMessage)
            }
        }
    }
}
