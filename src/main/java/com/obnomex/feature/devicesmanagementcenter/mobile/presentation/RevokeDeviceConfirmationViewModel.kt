/*
 * Holds the injected DevicesManagementCenterTaggingPlan and exposes a mutable LiveData of
 * Event-wrapped Target values; nothing in this class posts to it.
 */
package com.obnomex.feature.devicesmanagementcenter.mobile.presentation

import devices.DevicesManagementCenterTaggingPlan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.component.layout.model.Target
import event.Event
import javax.inject.Inject

class RevokeDeviceConfirmationViewModel @Inject constructor(
    internal val taggingPlan: DevicesManagementCenterTaggingPlan
) : ViewModel() {

    val events = MutableLiveData<Event<Target>>()
}
