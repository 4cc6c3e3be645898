/*
 * Holds live data of Event-wrapped AuthEvent values that the reset-password screen posts and
 * observes.
 */
package fr.m6.m6replay.feature.resetpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.auth.AuthEvent
import event.Event
import javax.inject.Inject

class ResetPasswordViewModel @Inject constructor() : ViewModel() {
    val event = MutableLiveData<Event<AuthEvent>>()
}
