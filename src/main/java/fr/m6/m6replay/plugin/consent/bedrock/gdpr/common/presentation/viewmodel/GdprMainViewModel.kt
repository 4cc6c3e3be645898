/*
 * Builds the labels of the main consent screen once, when the view model is created, and exposes
 * them as LiveData along with view state, events and navigation for the screen to observe. The
 * reject button text depends on the device consent config, and every other label comes straight
 * from the resource manager. Rx subscriptions gathered in the composite are disposed when the view
 * model is cleared.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import deviceconsent.DeviceConsentConfig
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import event.Event as ConsumableEvent
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.AcceptAllDeviceConsentUseCase
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.RejectAllDeviceConsentUseCase
import consent.labels.GdprMainResourceManager
import fr.m6.m6replay.viewmodel.IsDeviceConsentDeeplinkUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class GdprMainViewModel @Inject constructor(
    config: DeviceConsentConfig,
    private val resourceManager: GdprMainResourceManager,
    val isDeviceConsentDeeplinkUseCase: IsDeviceConsentDeeplinkUseCase,
    private val acceptAllUseCase: AcceptAllDeviceConsentUseCase,
    private val rejectAllUseCase: RejectAllDeviceConsentUseCase,
    private val deviceIdProvider: DeviceIdProvider
) : ViewModel() {

    /**
     * User actions on the screen; LinkOpening carries the URL of the tapped link.
     */
    sealed class Event {
        data class LinkOpening(val url: String) : Event()

        object AcceptAll : Event()
        object RejectAll : Event()
        object Configure : Event()
    }

    sealed class ViewState {
        object Loading : ViewState()
        object Idle : ViewState()
        class Error(message: String) : ViewState()
    }

    /**
     * Where a link in the terms leads: the device consent screen for its own deep link, else the
     * link itself.
     */
    sealed class Navigation {
        object DeviceConsent : Navigation()
        data class Link(val url: String) : Navigation()
    }

    /**
     * Texts for the screen; a null title, reject, configure or footer text means that element has
     * no label.
     */
    data class Content(
        val title: String?,
        val terms: String,
        val acceptButtonText: String,
        val rejectButtonText: String?,
        val configureButtonText: String?,
        val footer: String?
    )

    val content: MutableLiveData<Content> = MutableLiveData()

    val state: MutableLiveData<ViewState> = MutableLiveData()
    val events: MutableLiveData<ConsumableEvent<Event>> = MutableLiveData()
    val navigation: MutableLiveData<ConsumableEvent<Navigation>> = MutableLiveData()

    private var disposables = CompositeDisposable()

    init {
        /**
         * Set in init so the content is already present when the screen first observes it. For
         * example, with showRejectAll false, rejectButtonText is null while the other texts are
         * still filled.
         */
        content.value = Content(
            title = resourceManager.title,
            terms = resourceManager.termsWithLinks,
            acceptButtonText = resourceManager.acceptAction,
            rejectButtonText = if (config.showRejectAll) resourceManager.rejectAction else null,
            configureButtonText = resourceManager.configureAction,
            footer = resourceManager.reminderMessage
        )
    }

    /**
     * Disposes the subscriptions held in the composite once the view model is no longer used.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
