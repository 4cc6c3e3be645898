/*
 * Drives the privacy settings screen, where the user switches device consents on or off and saves
 * them. loadConsents first shows the default consents with the loading flag set, then replaces
 * them with the consents synced for this device id. Each switch updates the shown list, and save
 * turns that list back into the domain model. Saving happens at once in IMMEDIATE mode or on
 * dismiss in ON_SUBMIT mode. Because of this, init should run before the user switches anything.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.feature.consent.common.model.ConsentDetails
import consent.labels.ConsentLabels
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.feature.consent.common.usecase.GetDefaultDeviceConsentUseCase
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import event.Event as ConsumableEvent
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.GdprUpdateDeviceConsentUseCase
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetDeviceConsentUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import model.ConsentItem

class GdprPrivacyViewModel @Inject constructor(
    private val resourceManager: ConsentLabels,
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

    /**
     * Sets when edits are saved: IMMEDIATE saves after every switch, and ON_SUBMIT saves once, on
     * dismiss.
     */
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
        class Message(val message: String) : Error()
    }

    sealed class ViewState {
        object Loading : ViewState()
        object Failure : ViewState()

        data class Content(
            val consents: List<ConsentItem>,
            val titleText: String?,
            val terms: String,
            val finishButtonText: String,
            val isLoading: Boolean
        ) : ViewState() {

            /**
             * Returns a copy in which only the item with the same id is swapped. For example, [A,
             * B] with a changed B gives [A, B'], and an unknown id leaves the list as it is.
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

    /**
     * Stays ON_SUBMIT until init says otherwise, so switches are held in the state and saved only
     * on dismiss.
     */
    private var savingMode: SavingMode = SavingMode.ON_SUBMIT

    private var request: Disposable? = null

    private var source: Source = Source.DEFAULT

    private var isConsentLoaded: Boolean = false

    /**
     * Holds the last consent from the server; save reuses its vendor consent details.
     */
    private var loadedConsent: DeviceConsent? = null

    /**
     * Default consents stand in while the request runs, so the screen already shows switches, with
     * the loading flag set.
     */
    private fun buildState(isLoading: Boolean): ViewState = ViewState.Content(
        consents = mapConsents(getDefaultConsentUseCase.execute().consentDetails),
        titleText = resourceManager.title,
        terms = resourceManager.acceptLabel,
        finishButtonText = resourceManager.saveLabel,
        isLoading = isLoading
    )

    /**
     * While request holds a subscription, further calls return at once. doFinally sets it back to
     * null once the request ends or is disposed.
     */
    fun loadConsents() {
        if (request != null) {
            return
        }

        // The request is stored in doOnSubscribe, before any result arrives, so a second call made
        // in the meantime sees it and returns.
        getConsentUseCase.syncDeviceConsent(deviceIdProvider.getDeviceId())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                request = it
                _state.value = buildState(true)
            }
            .doFinally {
                request = null
            }
            .subscribe({
                loadedConsent = it
                _state.value = ViewState.Content(
                    consents = mapConsents(it.consentDetails),
                    titleText = resourceManager.title,
                    terms = resourceManager.acceptLabel,
                    finishButtonText = resourceManager.saveLabel,
                    isLoading = false
                )
            }, {
                // On failure, the state falls back to Loading if isConsentLoaded is true;
                // otherwise the screen is dismissed.
                if (isConsentLoaded) {
                    _state.value = ViewState.Loading
                } else {
                    events.value = ConsumableEvent(Event.Dismiss)
                }
            })
            .addTo(disposables)
    }

    /**
     * Converts each domain consent to the common ConsentDetails through the raw values of its type
     * and form, then to a list item.
     */
    private fun mapConsents(consents: List<fr.m6.m6replay.feature.gdpr.model.ConsentDetails>) = consents.map {
        toConsent(ConsentDetails(ConsentDetails.ConsentType.fromValue(it.type.value), it.consent, ConsentDetails.ConsentForm.fromValue(it.form.value)))
    }

    /**
     * The item id is the type's name, and save parses it back with Type.valueOf. Both enums
     * therefore need the same constant names, or saving throws.
     */
    private fun toConsent(consent: ConsentDetails, enabled: Boolean = true, status: Boolean = consent.consent) =
        ConsentItem(
            id = consent.type.name,
            description = resourceManager.getDescription(consent),
            purposes = resourceManager.getPurposesText(consent),
            status = status,
            enabled = enabled
        )


    fun init(savingMode: SavingMode, source: Source) {
        this.savingMode = savingMode
        this.source = source
    }

    /**
     * The switched consent replaces its item; in IMMEDIATE mode it is saved at once.
     */
    fun onConsentChange(consent: ConsentItem, checked: Boolean) {
        // Changes are ignored unless the state is Content, for example while Loading or after
        // Failure.
        val content = _state.value as? ViewState.Content ?: return
        _state.value = content.withConsent(consent.copy(status = checked))
        if (savingMode == SavingMode.IMMEDIATE) {
            // A failed save is reported through error with its message, or an empty string if it
            // has none. The switch stays as the user set it.
            save().subscribe({}, { _error.value = ConsumableEvent(Error.Message(it.message.orEmpty())) }).addTo(disposables)
        }
    }

    /**
     * In ON_SUBMIT mode the shown consents are saved first; the screen is dismissed once they are.
     */
    fun onDismiss() {
        // In IMMEDIATE mode every change was already saved, so an already completed Completable
        // leads straight to Dismiss.
        val saving = if (savingMode == SavingMode.ON_SUBMIT) save() else io.reactivex.Completable.complete()
        // If saving fails, no Dismiss is sent and an error message is posted instead.
        saving.subscribe({ events.value = ConsumableEvent(Event.Dismiss) }, {
            _error.value = ConsumableEvent(Error.Message(it.message.orEmpty()))
        }).addTo(disposables)
    }

    private fun save(): io.reactivex.Completable {
        // Saves what is shown, not what was loaded. Each item becomes an EXPLICIT consent, and any
        // state other than Content gives an empty list.
        val consents = (_state.value as? ViewState.Content)?.consents.orEmpty().map {
            fr.m6.m6replay.feature.gdpr.model.ConsentDetails(
                fr.m6.m6replay.feature.gdpr.model.ConsentDetails.Type.valueOf(it.id), it.status,
                fr.m6.m6replay.feature.gdpr.model.ConsentDetails.Form.EXPLICIT
            )
        }
        // Without a loaded consent, the default vendor consent details are sent. Results come back
        // on the main thread, so subscribers may set LiveData values directly.
        return updateConsentUseCase.updateConsent(deviceIdProvider.getDeviceId(), DeviceConsent(consents, loadedConsent?.vendorConsentDetails ?: DeviceConsent.DEFAULT_VENDOR_CONSENT_DETAILS), true)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Disposing the composite ends a running load and any pending save.
     */
    override fun onCleared() {
        disposables.dispose()
    }

}
