package fr.m6.m6replay.feature.resetpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.t_2
import app.auth.AuthEvent
import events.Event
import javax.inject.Inject

class ResetPasswordViewModel @Inject constructor() : ViewModel() {
    /**
     * Carries AuthEvent values wrapped in Event. The fragment sends Back here when it finishes.
     */
    val event = t_2<Event<AuthEvent>>()
}
