/*
 * Exposes a single close-screen signal for the email validation help screen. Each call to
 * onToolbarLogoutAction posts a new Event into a private MutableLiveData, and observers read it
 * through the read-only closeScreenLiveData.
 */
package com.obnomex.feature.authentication.presentation.emailvalidationhelp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.feature.authentication.domain.emailvalidation.EmailValidationTaggingPlan
import event.Event
import javax.inject.Inject

class EmailValidationHelpViewModel @Inject constructor(
    val taggingPlan: EmailValidationTaggingPlan
) : ViewModel() {
    private val navigationEvent: MutableLiveData<Event<Any>> = MutableLiveData()

    /** Tells the screen to close. */
    val closeScreenLiveData: LiveData<Event<Any>> get() = navigationEvent

    /** The toolbar's action leaves the help screen. */
    fun onToolbarLogoutAction() {
        // The value is set directly rather than posted, so this must be called on the main thread.
        navigationEvent.value = Event(Unit)
    }
}
