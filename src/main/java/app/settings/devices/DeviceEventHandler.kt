/*
 * Forwards a navigation action to the account devices view model by wrapping it in a
 * LaunchNavigationEvent inside an Event on its effects live data.
 */
package app.settings.devices

import event.Event
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.presentation.AccountDevicesManagementViewModel
import app.content.NavigationAction2 as NavigationAction

class DeviceEventHandler(
    private val viewModel: AccountDevicesManagementViewModel,
) : (NavigationAction) -> Unit {
    override fun invoke(eventAction: NavigationAction) {
        // setValue, unlike postValue, must run on the main thread.
        viewModel.effects.setValue(
            Event(
                AccountDevicesManagementViewModel.Effect.LaunchNavigationEvent(
                    eventAction
                )
            )
        )
    }
}
