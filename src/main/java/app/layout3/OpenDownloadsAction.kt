/*
 * On each call, posts a navigation request for Target.App.Downloads with "main" to the view
 * model's navigationRequests. The request is wrapped in an Event.
 */
package app.layout3

import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import event.Event
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

class OpenDownloadsAction(
    private val model: EntityLayoutViewModel
) : () -> Unit {
    override fun invoke() =
        model.navigationRequests.postValue(
            Event(NavigationRequest.TargetRequest(Target.App.Downloads("main")))
        )
}
