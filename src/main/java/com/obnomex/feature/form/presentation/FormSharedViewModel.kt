/*
 * Holds form navigation requests, each wrapped in an Event, in LiveData. Fragments sharing this
 * view model post through mutableEvents and observe the read-only events.
 */
package com.obnomex.feature.form.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bindings.NavigationRequest.FormNavigationRequest
import event.Event
import javax.inject.Inject

class FormSharedViewModel @Inject constructor() : ViewModel() {

    val mutableEvents: MutableLiveData<Event<FormNavigationRequest>> = MutableLiveData()

    val events: LiveData<Event<FormNavigationRequest>> = mutableEvents
}
