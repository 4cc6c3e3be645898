/*
 * Supplies ZalteBexFragment with a fixed title and message and narrows which navigation requests
 * this screen handles itself. On construction it replaces the initial Idle state with a
 * TitleAndMessage built from two string resources and the current navigation context id. The rest
 * of the navigation behaviour comes from TargetNavigationViewModel, which receives the use case;
 * only canNavigate is overridden here.
 */
package com.obnomex.feature.devicesmanagementcenter.mobile.presentation

import devices.DevicesManagementCenterTaggingPlan
import androidx.lifecycle.MutableLiveData
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.layout.presentation.TargetNavigationViewModel
import com.obnomex.component.navigation.domain.NavigationEventUseCase
import com.obnomex.component.navigation.presentation.NavigationRequest
import devicesmanagement.ZalteBexResourceProvider
import devicesmanagement.Idle
import devicesmanagement.TitleAndMessage
import devicesmanagement.VisualState
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject
import navigation.NavigationContextSupplier

class ZalteBexViewModel @Inject constructor(
    resourceProvider: ZalteBexResourceProvider,
    navigationContext: NavigationContextSupplier,
    navigationEventUseCase: NavigationEventUseCase,
    private val taggingPlan: DevicesManagementCenterTaggingPlan
) : TargetNavigationViewModel(navigationEventUseCase) {

    /**
     * Idle is overwritten in init, so observers attaching afterwards receive the TitleAndMessage.
     */
    val visualState: MutableLiveData<VisualState> = MutableLiveData(Idle)
    
    init {
        // The provider must be DefaultZalteBexResourceProvider, or this cast throws. Both
        // strings are resolved once, at creation.
        val context = (resourceProvider as DefaultZalteBexResourceProvider).context
        visualState.value = TitleAndMessage(
            title = context.getString(R.string.zalteBex_limitExceeded_title),
            message = context.getString(R.string.zalteBex_limitExceeded_message),
            navigationContext = navigationContext.current().id
        )
    }

    /**
     * True only for a TargetRequest whose target is a DeleteDeviceLock. A TargetRequest for any
     * other Target, or a request of another kind, returns false, and the fragment then hands it to
     * its parent.
     */
    override fun canNavigate(request: NavigationRequest): Boolean = (
        request is NavigationRequest.TargetRequest &&
            (request.target is Target.Lock.DeleteDeviceLock)
        )
}
