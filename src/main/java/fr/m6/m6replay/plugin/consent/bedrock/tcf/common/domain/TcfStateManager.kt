/*
 * Keeps the TCF consent screen's state as a reactive store. Effects sent through execute do side
 * work, either loading the vendor list and device consent or saving, and turn into actions. These
 * merge with actions sent through dispatch and are folded by reduceAction into the shared states
 * stream. The last emitted state is kept in a field that the save effects read, and each save's
 * outcome is reported on events. Saving encodes and writes the consent string, then sends the
 * device consents together with that string to the device consent use case.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain

import com.obnomex.feature.consent.common.model.ConsentDetails
import com.obnomex.feature.consent.device.domain.usecase.DefaultUpdateDeviceConsentUseCase
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent as ConsentRequest
import fr.m6.m6replay.feature.gdpr.model.VendorConsentDetails
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.EncodeTcStringUseCase
import fr.m6.m6replay.feature.tcf.model.ConsentString.ValidConsentString
import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater as DeviceConsentConsumer
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import app.consent3.ConsentHandling as ErrorManagementMode
import app.consent.model.Stack
import app.consent.model.ConsentState as TcfState
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.EncodeAndWriteConsentStringUseCase
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetDeviceConsentUseCase
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetTcfGlobalVendorListUseCase
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GlobalVendorList
import fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase.DecodeTcStringUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import purposes.TcfPurposeUtils
import stacks.TcfStackUtils
import app.consent.decoder.DecodedTcString
import form.navigation.FormStateSource as TcStringSupplier
import vendors.TcfVendorUtils
import javax.inject.Inject

/**
 * Every collaborator is injected; none is called until states is subscribed or a save runs.
 */
class TcfStateManager @Inject constructor(
    private val decodeTcStringUseCase: DecodeTcStringUseCase,
    private val getTcfGlobalVendorListUseCase: GetTcfGlobalVendorListUseCase,
    private val getDeviceConsentUseCase: GetDeviceConsentUseCase,
    private val updateDeviceConsentUseCase: DefaultUpdateDeviceConsentUseCase,
    private val initialTcfStateFactory: InitialTcfStateFactory,
    private val encodeAndWriteConsentStringUseCase: EncodeAndWriteConsentStringUseCase,
    private val tcStringSupplier: TcStringSupplier,
    private val deviceConsentConsumer: DeviceConsentConsumer,
    private val errorManagementMode: ErrorManagementMode,
    private val deviceIdProvider: DeviceIdProvider,
) {

    /**
     * Set only inside the SetLoading zip, once both the vendor list and the device consent have
     * loaded, so it stays null until the first successful load.
     */
    var globalVendorList: GlobalVendorList? = null
        private set

    /**
     * Mirror of the latest state emitted by states, starting at Loading. It only changes while
     * states has a subscriber, and the ApplyConsent, SaveConsent and Dismiss effects read it at
     * the moment they run.
     */
    private var state: TcfState = TcfState.Loading

    /**
     * Backed by a PublishSubject with no replay, so a subscriber only sees the Loaded or
     * Unavailable events emitted after it subscribes.
     */
    val events: Observable<Event>
        get() = _events

    /**
     * Emits Loading first because scan emits its seed. Later values are only the states that
     * differ from the one before.
     */
    val states: Observable<TcfState>

    /**
     * A PublishSubject, so an effect passed to execute while states has no subscriber is dropped
     * and never run.
     */
    private val effects = PublishSubject.create<Effect>()
    /**
     * Like effects, actions dispatched while states has no subscriber are lost.
     */
    private val actions = PublishSubject.create<Action>()

    /**
     * share keeps one upstream run while at least one subscriber remains. If every subscriber
     * leaves and a new one comes, scan restarts from Loading and startWith runs SetLoading again,
     * reloading the vendor list. flatMap lets effects overlap, so actions from several effects may
     * interleave in the reduced state.
     */
    init {
        // Effects produce actions, which are reduced together with the direct actions into the state
        states = effects
            .startWith(Effect.SetLoading)
            .flatMap(::executeEffect)
            .mergeWith(actions)
            .scan<TcfState>(TcfState.Loading, ::reduceAction)
            .distinctUntilChanged()
            .doOnNext {
                // Stored here so executeEffect can snapshot the current state without being part
                // of the stream.
                this.state = it
            }
            .share()
    }

    /**
     * Emitted from inside executeEffect callbacks, never from reduceAction.
     */
    private val _events = PublishSubject.create<Event>()

    /** Runs [effect]; its actions reach the state of the stream's subscribers. */
    fun execute(effect: Effect) = effects.onNext(effect)

    /** Reduces [action] into the state of the stream's subscribers. */
    fun dispatch(action: Action) = actions.onNext(action)

    /**
     * Builds the fully accepted copy of state and changes nothing in the stream by itself. The
     * AcceptAll reducer uses it to change the shown state, and the ApplyConsent effect uses it to
     * save directly.
     */
    fun acceptAll(state: TcfState.Content): TcfState = state.copy(
        deviceConsents = state.deviceConsents.map {
            // Every device consent gets consent true and the EXPLICIT form, whatever form it had
            // before.
            it.copy(
                consent = true,
                form = ConsentDetails.ConsentForm.EXPLICIT,
            )
        },
        mandatoryPurposes = TcfPurposeUtils.acceptAll(state.mandatoryPurposes),
        legitimatePurposes = TcfPurposeUtils.acceptAll(state.legitimatePurposes),
        stacks = TcfStackUtils.acceptAll(state.stacks),
        iabVendors = TcfVendorUtils.acceptAll(state.iabVendors),
        specialFeatures = state.specialFeatures.map {
            // Special features are switched here directly because no utility handles them.
            it.copy(hasConsent = true)
        },
    )

    /**
     * Rejects every device consent, purpose, stack, vendor and special feature of [state].
     */
    fun rejectAll(state: TcfState.Content) = state.copy(
        deviceConsents = state.deviceConsents.map {
            // Rejecting also marks each device consent as EXPLICIT, as accepting does.
            it.copy(
                consent = false,
                form = ConsentDetails.ConsentForm.EXPLICIT,
            )
        },
        mandatoryPurposes = state.mandatoryPurposes.map {
            // Mandatory purposes carry only the consent flag, so legitimate interest is left
            // untouched here.
            it.copy(hasConsent = false)
        },
        legitimatePurposes = state.legitimatePurposes.map {
            // Legitimate purposes lose both the consent flag and the legitimate-interest flag.
            it.copy(hasConsent = false, hasLegitimateInterest = false)
        },
        stacks = state.stacks.map {
            it.copy(hasConsent = false)
        },
        iabVendors = state.iabVendors.map {
            // Vendors lose both flags, which matches the ClearVendors reducer.
            it.copy(hasConsent = false, hasLegitimateInterest = false)
        },
        specialFeatures = state.specialFeatures.map {
            it.copy(hasConsent = false)
        },
    )

    /**
     * Save state through [EncodeAndWriteConsentStringUseCase]
     *
     * @param state to save
     */
    private fun save(state: TcfState): Completable {
        // Read when save is called, outside defer. ApplyConsent and SaveConsent call save inside
        // their own defer, so for them this runs at subscription time.
        val deviceId = deviceIdProvider.getDeviceId()
        return Completable.defer {
            // Read inside defer, so a null list, like the Content cast below, surfaces as an error
            // of this Completable and reaches onErrorResumeNext instead of throwing to the caller.
            val globalVendorList = globalVendorList!!
            // The vendor list version and the TCF policy version from the loaded list go into the
            // encoded string together with the state.
            encodeAndWriteConsentStringUseCase
                .encodeAndWriteConsentString(
                    EncodeTcStringUseCase.Param(state as TcfState.Content, globalVendorList.vendorListVersion, globalVendorList.tcfPolicyVersion)
                )
                .flatMapCompletable { consentString ->
                    updateDeviceConsentUseCase.updateDeviceConsent(
                        deviceId,
                        ConsentRequest(
                            state.deviceConsents.map {
                                // Every device consent is sent as EXPLICIT and converted to the
                                // gdpr model by matching type and form values.
                                it.copy(form = ConsentDetails.ConsentForm.EXPLICIT).toDeviceConsentDetails()
                            },
                            VendorConsentDetails(consentString),
                        ),
                    )
                }
        }.onErrorResumeNext { error ->
            if (errorManagementMode == ErrorManagementMode.BYPASS) {
                // In bypass mode the error is swallowed and a default request is forwarded instead
                deviceConsentConsumer.updateConsent(ConsentRequest())

                // Completing here makes callers see success, so in BYPASS mode a failed save still
                // produces Loaded.
                Completable.complete()
            } else {
                // In any other mode the original error propagates, and the effect reports it as
                // Unavailable.
                Completable.error(error)
            }
        }
    }

    /**
     * Turns each effect into a stream of actions for the scan. Every branch that does work first
     * emits Initialize, which sets the state to Loading until later actions arrive.
     */
    private fun executeEffect(effect: Effect): Observable<Action> {
        return when (effect) {
            is Effect.SetLoading -> {
                // Read when the effect is executed, before the zip is subscribed.
                val deviceId = deviceIdProvider.getDeviceId()
                // Both sources must succeed. The vendor list call runs synchronously on
                // subscription, and the device consent comes from a sync with the server. If
                // either fails, onErrorReturn replaces the failure with Reset, so the stream goes
                // Loading, then Empty.
                Single.zip(
                    Single.fromCallable(getTcfGlobalVendorListUseCase::execute),
                    getDeviceConsentUseCase.syncDeviceConsent(deviceId),
                ) { globalVendorList: GlobalVendorList, deviceConsent: ConsentRequest ->
                    this.globalVendorList = globalVendorList
                    // The device consents are mapped between the two ConsentDetails models by the
                    // raw type and form values. The TC string is read from the supplier's current
                    // state and decoded at this moment.
                    val action: Action = Action.SetVendorList(
                        globalVendorList = globalVendorList,
                        deviceConsents = deviceConsent.consentDetails.map {
                            ConsentDetails(
                                ConsentDetails.ConsentType.fromValue(it.type.value),
                                it.consent,
                                ConsentDetails.ConsentForm.fromValue(it.form.value),
                            )
                        },
                        tcfConsent = decodeTcStringUseCase.apply(tcStringSupplier.currentState()),
                    )
                    // The zip's combined value becomes the single action that follows Initialize.
                    action
                }
                    .toObservable()
                    .startWith(Action.Initialize)
                    .onErrorReturn { Action.Reset }
            }
            is Effect.ApplyConsent -> {
                // Snapshot of the last emitted state. Anything other than Content emits
                // Unavailable and yields no action, so the state is left as it was.
                val state = state as? TcfState.Content
                if (state == null) {
                    _events.onNext(Event.Unavailable)
                    Observable.empty()
                } else {
                    // Saves the accepted-all version of the snapshot, yet only Initialize reaches
                    // the scan and no action follows completion. The stream therefore stays at
                    // Loading, and the result is reported only as Loaded or as Unavailable, with
                    // the error swallowed.
                    Completable.defer { save(acceptAll(state)) }
                        .doOnComplete { _events.onNext(Event.Loaded) }
                        .doOnError { _events.onNext(Event.Unavailable) }
                        .onErrorComplete()
                        .toObservable<Action>()
                        .startWith(Action.Initialize)
                }
            }
            is Effect.SaveConsent -> {
                // Same guard as ApplyConsent: without Content nothing is saved and Unavailable is
                // emitted.
                val state = state as? TcfState.Content
                if (state == null) {
                    _events.onNext(Event.Unavailable)
                    Observable.empty()
                } else {
                    // Saves the snapshot unchanged and, as with ApplyConsent, leaves the stream at
                    // Loading after Initialize.
                    Completable.defer { save(state) }
                        .doOnComplete { _events.onNext(Event.Loaded) }
                        .doOnError { _events.onNext(Event.Unavailable) }
                        .onErrorComplete()
                        .toObservable<Action>()
                        .startWith(Action.Initialize)
                }
            }
            is Effect.Dismiss -> {
                // No Content check here. With a Loading or Empty state the cast inside save fails.
                // In BYPASS mode a default request is then forwarded and Loaded is emitted; in any
                // other mode Unavailable is emitted.
                save(state)
                    .doOnComplete { _events.onNext(Event.Loaded) }
                    .doOnError { _events.onNext(Event.Unavailable) }
                    .onErrorComplete()
                    .toObservable<Action>()
                    .startWith(Action.Initialize)
            }
        }
    }

    /**
     * Folds one action into the previous state. Every editing action returns the state unchanged
     * unless it is Content, so edits made while Loading or Empty are ignored.
     */
    private fun reduceAction(state: TcfState, action: Action): TcfState {
        return when (action) {
            is Action.Initialize -> TcfState.Loading
            is Action.SetVendorList -> {
                // Builds Content by combining the decoded TC string with the vendor list and the
                // device consents, whatever the previous state was.
                initialTcfStateFactory.createInitialState(
                    action.tcfConsent,
                    action.globalVendorList,
                    action.deviceConsents,
                )
            }
            is Action.Reset -> TcfState.Empty
            is Action.SetPurposeConsent -> {
                when (state) {
                    is TcfState.Content -> {
                        // Only the legitimate purpose list is updated. The stacks are then
                        // recomputed from the new list and the unchanged mandatory list, so a
                        // stack's flag can follow its purposes.
                        val legitimatePurposes = TcfPurposeUtils.updatePurposeConsent(
                            state.legitimatePurposes,
                            action.purposeId,
                            action.consent,
                        )
                        state.copy(
                            legitimatePurposes = legitimatePurposes,
                            stacks = TcfStackUtils.updateStackPurposes(
                                stacks = state.stacks,
                                purposeId = action.purposeId,
                                legitimatePurposes = legitimatePurposes,
                                mandatoryPurposes = state.mandatoryPurposes,
                            ),
                        )
                    }
                    else -> state
                }
            }
            is Action.SetLegitimatePurposeConsent -> {
                when (state) {
                    is TcfState.Content -> {
                        // Only the matching purpose's legitimate-interest flag changes; its
                        // consent flag is kept.
                        val legitimatePurposes = state.legitimatePurposes.map { purpose ->
                            if (purpose.id == action.purposeId) {
                                purpose.copy(hasLegitimateInterest = action.consent)
                            } else purpose
                        }
                        // Stacks are recomputed here too, because a legitimate-interest change can
                        // affect a stack's state.
                        state.copy(
                            legitimatePurposes = legitimatePurposes,
                            stacks = TcfStackUtils.updateStackPurposes(
                                stacks = state.stacks,
                                purposeId = action.purposeId,
                                legitimatePurposes = legitimatePurposes,
                                mandatoryPurposes = state.mandatoryPurposes,
                            ),
                        )
                    }
                    else -> state
                }
            }
            is Action.SetMandatoryPurposeConsent -> {
                when (state) {
                    is TcfState.Content -> {
                        // Mirrors SetPurposeConsent but updates the mandatory list and passes the
                        // new mandatory list into the stack recomputation.
                        val mandatoryPurposes = TcfPurposeUtils.updatePurposeConsent(
                            state.mandatoryPurposes,
                            action.purposeId,
                            action.consent,
                        )
                        state.copy(
                            mandatoryPurposes = mandatoryPurposes,
                            stacks = TcfStackUtils.updateStackPurposes(
                                stacks = state.stacks,
                                purposeId = action.purposeId,
                                legitimatePurposes = state.legitimatePurposes,
                                mandatoryPurposes = mandatoryPurposes,
                            ),
                        )
                    }
                    else -> state
                }
            }
            is Action.SetVendorConsent -> {
                when (state) {
                    is TcfState.Content -> {
                        // Only the vendor whose id matches gets the new consent, and its
                        // legitimate interest is copied over unchanged. An unknown id leaves the
                        // list as it is.
                        state.copy(
                            iabVendors = state.iabVendors.map { vendor ->
                                if (vendor.id == action.vendorId) {
                                    vendor.copy(
                                        hasConsent = action.consent,
                                        hasLegitimateInterest = vendor.hasLegitimateInterest,
                                    )
                                } else {
                                    vendor
                                }
                            },
                        )
                    }
                    else -> state
                }
            }
            is Action.SetVendorLegitimateInterest -> {
                when (state) {
                    is TcfState.Content -> {
                        // Same as SetVendorConsent with the roles reversed: legitimate interest
                        // changes and consent is kept.
                        state.copy(
                            iabVendors = state.iabVendors.map { vendor ->
                                if (vendor.id == action.vendorId) {
                                    vendor.copy(
                                        hasLegitimateInterest = action.consent,
                                        hasConsent = vendor.hasConsent,
                                    )
                                } else {
                                    vendor
                                }
                            },
                        )
                    }
                    else -> state
                }
            }
            is Action.SetStack -> {
                when (state) {
                    is TcfState.Content -> {
                        // The purposes come from the action's stack, not from the matching stack
                        // in state. For example, a stack with purposes [2, 3] and consent true
                        // sets that stack's flag, gives legitimate purposes 2 and 3 both flags
                        // true, sets mandatory purposes 2 and 3 to consented, and leaves all
                        // others unchanged.
                        val stackId = action.stack.id
                        val stackPurposes = action.stack.purposes
                        val legitimatePurposes = state.legitimatePurposes
                        val mandatoryPurposes = state.mandatoryPurposes
                        val consentValue = action.consent

                        val stacks = state.stacks.map { stack ->
                            if (stack.id == stackId) stack.copy(
                                hasConsent = consentValue,
                            )
                            else stack
                        }

                        state.copy(
                            stacks = stacks,
                            legitimatePurposes = legitimatePurposes.map { purpose ->
                                if (stackPurposes.contains(purpose.id)) {
                                    purpose.copy(
                                        hasConsent = consentValue,
                                        hasLegitimateInterest = consentValue,
                                    )
                                } else {
                                    purpose
                                }
                            },
                            mandatoryPurposes = mandatoryPurposes.map { purpose ->
                                if (stackPurposes.contains(purpose.id)) {
                                    purpose.copy(
                                        hasConsent = consentValue,
                                    )
                                } else {
                                    purpose
                                }
                            },
                        )
                    }
                    else -> state
                }
            }
            is Action.SetSpecialFeatureConsent -> {
                when (state) {
                    is TcfState.Content -> {
                        state.copy(
                            specialFeatures = state.specialFeatures.map { specialFeature ->
                                if (specialFeature.id == action.specialFeatureId) {
                                    // Only the matching special feature changes; an id that no
                                    // feature has leaves the list unchanged.
                                    specialFeature.copy(
                                        hasConsent = action.consent,
                                    )
                                } else {
                                    specialFeature
                                }
                            },
                        )
                    }
                    else -> state
                }
            }

            is Action.SetDeviceConsent -> {
                when (state) {
                    is TcfState.Content -> {
                        state.copy(
                            deviceConsents = state.deviceConsents.map { deviceConsent: ConsentDetails ->
                                if (deviceConsent.type == action.consentDetails.type) {
                                    action.consentDetails.copy(
                                        consent = action.consent,
                                        form = ConsentDetails.ConsentForm.EXPLICIT,
                                    )
                                } else {
                                    deviceConsent
                                }
                            },
                        )
                    }
                    else -> state
                }
            }

            is Action.AcceptAll -> {
                when (state) {
                    is TcfState.Content -> {
                        acceptAll(state)
                    }
                    else -> state
                }
            }

            is Action.RejectAll -> {
                when (state) {
                    is TcfState.Content -> {
                        rejectAll(state)
                    }
                    else -> state
                }
            }
            is Action.AcceptAllPurposes -> {
                when (state) {
                    is TcfState.Content -> {
                        // Only purposes and stacks are accepted; vendors, special features and
                        // device consents keep their values.
                        state.copy(
                            mandatoryPurposes = TcfPurposeUtils.acceptAll(state.mandatoryPurposes),
                            legitimatePurposes = TcfPurposeUtils.acceptAll(state.legitimatePurposes),
                            stacks = TcfStackUtils.acceptAll(state.stacks),
                        )
                    }
                    else -> state
                }
            }
            is Action.RejectAllPurposes -> {
                when (state) {
                    is TcfState.Content -> {
                        // Stacks are cleared directly rather than through a utility, while
                        // purposes go through TcfPurposeUtils.
                        state.copy(
                            mandatoryPurposes = TcfPurposeUtils.rejectAll(state.mandatoryPurposes),
                            legitimatePurposes = TcfPurposeUtils.rejectAll(state.legitimatePurposes),
                            stacks = state.stacks.map {
                                it.copy(hasConsent = false)
                            },
                        )
                    }
                    else -> state
                }
            }
            is Action.AcceptAllVendors -> {
                when (state) {
                    is TcfState.Content -> {
                        // Only vendors change; unlike AcceptAll, nothing else is touched.
                        state.copy(
                            iabVendors = TcfVendorUtils.acceptAll(state.iabVendors),
                        )
                    }
                    else -> state
                }
            }

            is Action.ClearVendors -> {
                when (state) {
                    is TcfState.Content -> {
                        // Clears both flags on every vendor, as rejectAll does, and leaves
                        // everything else as it was.
                        state.copy(
                            iabVendors = state.iabVendors.map { vendor ->
                                vendor.copy(
                                    hasConsent = false,
                                    hasLegitimateInterest = false,
                                )
                            },
                        )
                    }
                    else -> state
                }
            }
        }
    }

    /**
     * Reports save outcomes only: Loaded after a save completes, including a bypassed failure, and
     * Unavailable when there was no Content to save or the save failed.
     */
    sealed class Event {
        object Unavailable : Event()
        object Loaded : Event()
    }

    // Pure actions
    sealed class Action {
        /**
         * Sets the state to Loading; each working effect emits it first.
         */
        object Initialize : Action()
        /**
         * Sets the state to Empty; the load path emits it when loading fails.
         */
        object Reset : Action()
        /**
         * Carries everything InitialTcfStateFactory needs to build the first Content.
         */
        class SetVendorList(val globalVendorList: GlobalVendorList, val deviceConsents: List<ConsentDetails>, val tcfConsent: DecodedTcString) : Action()
        class SetPurposeConsent(val purposeId: Int, val consent: Boolean) : Action()
        class SetLegitimatePurposeConsent(val purposeId: Int, val consent: Boolean) : Action()
        class SetMandatoryPurposeConsent(val purposeId: Int, val consent: Boolean) : Action()
        class SetVendorConsent(val vendorId: Int, val consent: Boolean) : Action()
        class SetVendorLegitimateInterest(val vendorId: Int, val consent: Boolean) : Action()
        /**
         * Holds the whole stack so the reducer can use its purpose list.
         */
        class SetStack(val stack: Stack, val consent: Boolean) : Action()
        class SetSpecialFeatureConsent(val specialFeatureId: Int, val consent: Boolean) : Action()
        /**
         * The type inside consentDetails selects which device consent is replaced.
         */
        class SetDeviceConsent(val consentDetails: ConsentDetails, val consent: Boolean) : Action()
        object AcceptAll : Action()
        object RejectAll : Action()
        object AcceptAllPurposes : Action()
        object RejectAllPurposes : Action()
        object AcceptAllVendors : Action()
        object ClearVendors : Action()
    }

    // Side effects
    sealed class Effect {
        /**
         * Pushed automatically by startWith on every fresh upstream subscription. Executing it
         * again reloads and rebuilds Content, discarding any edits.
         */
        object SetLoading : Effect()
        /**
         * Saves the accepted-all version of the current Content without first dispatching
         * AcceptAll.
         */
        object ApplyConsent : Effect()
        object SaveConsent : Effect()
        /**
         * Saves whatever state is current, without requiring Content.
         */
        object Dismiss : Effect()
    }
}

/** The consent in the device consent model that the server and DeviceConsent take. */
private fun ConsentDetails.toDeviceConsentDetails() = fr.m6.m6replay.feature.gdpr.model.ConsentDetails(
    fr.m6.m6replay.feature.gdpr.model.ConsentDetails.Type.values().first { it.value == type.value },
    consent,
    fr.m6.m6replay.feature.gdpr.model.ConsentDetails.Form.values().first { it.value == form.value },
)
