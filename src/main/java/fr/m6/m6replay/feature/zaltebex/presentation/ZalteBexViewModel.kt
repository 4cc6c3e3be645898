/*
 * Holds the gate screen's state: a LiveData that starts Idle and receives one Content value, built
 * at construction from the Titled texts and the current navigation section. It accepts only target
 * requests whose target is a DeleteDeviceLock.
 */
package fr.m6.m6replay.feature.zaltebex.presentation

import fr.m6.m6replay.feature.layout.presentation.TargetNavigationViewModel
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import androidx.lifecycle.MutableLiveData
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import devices.DevicesManagementCenterTaggingPlan
import navigation.NavigationContextSupplier
import content.label.Titled
import javax.inject.Inject

class ZalteBexViewModel @Inject constructor(
    resourceProvider: Titled,
    navigationContext: NavigationContextSupplier,
    navigationEventUseCase: NavigationEventUseCase,
    val taggingPlan: DevicesManagementCenterTaggingPlan
) : TargetNavigationViewModel(navigationEventUseCase) {

    sealed class State {
        object Idle : State()
        data class Content(val title: String?, val message: String?, val sectionCode: String) : State()
    }

    val state = MutableLiveData<State>(State.Idle)

    override fun canHandle(request: NavigationRequest): Boolean =
        request is NavigationRequest.TargetRequest && request.target is Target.Lock.DeleteDeviceLock

    init {
        // postValue delivers later on the main thread, so an early observer may see Idle first;
        // the texts are read only once, here.
        state.postValue(State.Content(resourceProvider.title, resourceProvider.subtitle, navigationContext.navigationContext.section))
    }
}
