package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.consent.common.usecase.GetDefaultDeviceConsentUseCase
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import event.Event as ConsumableEvent
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.GdprUpdateDeviceConsentUseCase
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.GetDeviceConsentUseCase
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.resource.GdprPrivacyResourceManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import model.ConsentItem

/**
 * Loads this device's consents for display. Until the server answers, the default consents are
 * shown as a placeholder.
 */
class GdprPrivacyViewModel @Inject constructor(
    private val resourceManager: GdprPrivacyResourceManager,
    private val getConsentUseCase: GetDeviceConsentUseCase,
    private val updateConsentUseCase: GdprUpdateDeviceConsentUseCase,
    private val getDefaultConsentUseCase: GetDefaultDeviceConsentUseCase,
    private val deviceIdProvider: DeviceIdProvider
) : ViewModel() {

    enum class Source {
        SERVER,
        DEFAULT;

        companion object
    }

    enum class SavingMode {
        IMMEDIATE,
        ON_SUBMIT;

        companion object
    }

    sealed class Event {
        data class LinkOpening(val url: String) : Event()
        object Dismiss : Event()
    }

    sealed class Error {
        class Message2(val message: String) : Error()
    }

    sealed class ViewState {
        object Loading : ViewState()

        data class Content(
            val consents: List<ConsentItem>,
            val titleText: String?,
            val terms: String,
            val finishButtonText: String,
            val isLoading: Boolean
        ) : ViewState() {

            /**
             * Replaces every item whose id equals consent.id and keeps list order. If no id
             * matches, the consents stay the same.
             */
            fun withConsent(consent: ConsentItem): ViewState = copy(consents = consents.map {
                if (it.id == consent.id) {
                    consent
                } else {
                    it
                }
            })
        }
    }

    private var disposables = CompositeDisposable()

    private val _state: MutableLiveData<ViewState> = MutableLiveData()
    val state: LiveData<ViewState> = _state
    private val _error: MutableLiveData<ConsumableEvent<Error>> = MutableLiveData()
    val error: LiveData<ConsumableEvent<Error>> = _error
    val events: MutableLiveData<ConsumableEvent<Event>> = MutableLiveData()

    private var savingMode: SavingMode = SavingMode.ON_SUBMIT

    private var request: Disposable? = null

    private var source: Source = Source.DEFAULT

    private var isConsentLoaded: Boolean = false

    /**
     * Placeholder state built from the default consents, so the list is already filled while the
     * server request runs.
     */
    private fun buildState(isLoading: Boolean): ViewState = ViewState.Content(
        consents = mapConsents(getDefaultConsentUseCase.getDefaultConsent().consents),
        titleText = resourceManager.getTitle(),
        terms = resourceManager.getAcceptLabel(),
        finishButtonText = resourceManager.getSaveLabel(),
        isLoading = isLoading
    )

    /**
     * While request holds a subscription, further calls return at once. Only doOnDispose sets it
     * back to null.
     */
    fun loadConsents() {
        if (request != null) {
            return
        }

        getConsentUseCase.loadDeviceConsent(deviceIdProvider.getDeviceId())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                request = it
                _state.value = buildState(true)
            }
            .doOnDispose {
                request = null
            }
            .subscribe({
                // The server consents replace the default placeholder, and isLoading becomes
                // false.
                _state.value = ViewState.Content(
                    consents = mapConsents(it.consents),
                    titleText = resourceManager.getTitle(),
                    terms = resourceManager.getAcceptLabel(),
                    finishButtonText = resourceManager.getSaveLabel(),
                    isLoading = false
                )
            }, {
                // On failure, this shows Loading if isConsentLoaded is set. Otherwise it sends
                // Dismiss to the screen.
                if (isConsentLoaded) {
                    _state.value = ViewState.Loading
                } else {
                    events.value = ConsumableEvent(Event.Dismiss)
                }
            })
            .addTo(disposables)
    }

    private fun mapConsents(consents: List<ConsentDetails>) = consents.map {
        toConsent(it)
    }

    /**
     * The id is the consent type name. Items are enabled by default, and status mirrors the stored
     * consent unless a value is passed in.
     */
    private fun toConsent(consent: ConsentDetails, enabled: Boolean = true, status: Boolean = consent.consent) =
        ConsentItem(
            id = consent.type.name,
            description = resourceManager.getDescription(consent),
            purposes = resourceManager.getPurposesText(consent),
            status = status,
            enabled = enabled
        )


    override fun onCleared() {
        disposables.dispose()
    }

}
