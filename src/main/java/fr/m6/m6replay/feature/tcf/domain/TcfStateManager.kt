/*
 * Keeps the consent screen's TCF state as a reactive store. Effects (refresh, save,
 * accept-or-reject-and-save) become actions in executeEffect. Those actions merge with the actions
 * pushed by the public UI methods, and reduceAction folds them into the single TcfState published
 * by `state`. Two fields are shared across the pipeline: globalVendorList, written on each
 * successful refresh and read when saving, and currentState, mirrored from the stream and read by
 * the save effects. Save outcomes are reported separately through `events`. Because the input
 * subjects are PublishSubjects, anything pushed before `state` is first subscribed is lost.
 */
package fr.m6.m6replay.feature.tcf.domain

import fr.m6.m6replay.feature.gdpr.manager.DeviceConsentManagerProducer
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.feature.gdpr.model.VendorConsentDetails
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetDeviceConsentUseCase
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.UpdateDeviceConsentUseCase
import app.consent.model.Purpose
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.model.PurposeType
import app.consent.model.SpecialFeature
import app.consent.model.Stack
import fr.m6.m6replay.feature.tcf.domain.model.TcfConsent
import fr.m6.m6replay.feature.tcf.domain.model.TcfConsentableSdk
import fr.m6.m6replay.feature.tcf.domain.model.TcfErrorManagementMode
import app.consent.model.ConsentState as TcfState
import app.consent.model.Vendor
import fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase.DecodeTcStringUseCase
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.EncodeAndWriteConsentStringUseCase
import fr.m6.m6replay.feature.tcf.domain.usecase.EncodeTcStringUseCase
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetTcfGlobalVendorListUseCase
import fr.m6.m6replay.feature.tcf.domain.usecase.InitialTcfStateFactory
import fr.m6.m6replay.feature.consent.device.domain.model.ConsentedSdk
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GlobalVendorList
import fr.m6.m6replay.feature.tcf.repository.TcStringConsumer
import fr.m6.m6replay.feature.tcf.repository.consentablesdk.ConsentableSdksConsumer
import fr.m6.m6replay.feature.tcf.repository.consentablesdk.ConsentableSdksSupplier
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

/**
 * Every collaborator is injected. errorManagementMode decides whether load and save failures are
 * absorbed into Error or implicit-consent states or propagated as errors.
 */
class TcfStateManager(
    private val decodeTcStringUseCase: DecodeTcStringUseCase,
    private val getTcfGlobalVendorListUseCase: GetTcfGlobalVendorListUseCase,
    private val getDeviceConsentUseCase: GetDeviceConsentUseCase,
    private val updateDeviceConsentUseCase: UpdateDeviceConsentUseCase,
    private val initialTcfStateFactory: InitialTcfStateFactory,
    private val encodeAndWriteConsentStringUseCase: EncodeAndWriteConsentStringUseCase,
    private val consentableSdksSupplier: ConsentableSdksSupplier,
    private val consentableSdksConsumer: ConsentableSdksConsumer,
    private val tcfStringConsumer: TcStringConsumer,
    private val consentManagerProducer: DeviceConsentManagerProducer,
    private val errorManagementMode: TcfErrorManagementMode
) {
    /**
     * Loading is the seed. distinctUntilChanged drops a reduced state equal to the previous one.
     * cache() makes every subscriber share one upstream subscription and replays past states to
     * late subscribers.
     */
    val state: Observable<TcfState>

    /**
     * Events are not replayed, so a subscriber attached after a save finishes never sees its Saved
     * or FailedToSave.
     */
    val events: Observable<Event>
        get() = _events

    /**
     * Written inside the Refresh zip before SetContent is emitted. save only reads it when given a
     * Content state, and a Content state only comes from such a SetContent, so it is assigned by
     * then.
     */
    private lateinit var globalVendorList: GlobalVendorList
    /**
     * Updated in doOnNext only while `state` has a subscriber. The save effects read it when their
     * effect arrives, so they act on the last state actually emitted.
     */
    private var currentState: TcfState = TcfState.Loading
    /**
     * Requests that need I/O or side effects. executeEffect turns them into actions.
     */
    private val effects = PublishSubject.create<Effect>()
    /**
     * Backing subject for `events`, fed only from the save effects.
     */
    private val _events = PublishSubject.create<Event>()
    /**
     * Plain state changes from the UI, fed straight into the reducer without any effect.
     */
    private val actions = PublishSubject.create<Action>()

    init {
        // startWith(Refresh) makes the first subscription trigger a load. flatMap runs effects
        // concurrently, so actions from a slow refresh and a later save can interleave. The UI
        // actions are merged in after the effects, and scan reduces both in arrival order.
        state = effects.startWith(Effect.Refresh)
            .flatMap { effect -> executeEffect(effect) }
            .mergeWith(actions)
            .scan(
                TcfState.Loading as TcfState,
                { state: TcfState, action: Action -> reduceAction(state, action) }
            )
            .distinctUntilChanged()
            .doOnNext { currentState = it }
            .cache()
    }

    /**
     * Maps one effect to a stream of actions that usually starts with SetLoading. Save failures
     * are reported as events and never surface as stream errors. Refresh failures become SetError,
     * or are rethrown when errorManagementMode is NONE.
     */
    private fun executeEffect(effect: Effect): Observable<Action> {
        return when (effect) {
            // Refresh waits for both the vendor list and the stored device consent. SetLoading
            // reaches the reducer before either result arrives.
            Effect.Refresh -> Single.zip(
                getTcfGlobalVendorListUseCase.execute(),
                getDeviceConsentUseCase.execute(),
                BiFunction<GlobalVendorList, DeviceConsent, Action> { tcfGlobalVendorList, deviceConsent ->
                    globalVendorList = tcfGlobalVendorList
                    // Bundles everything the reducer needs to build Content: vendor list, stored
                    // device consent details, the decoded TC string and the consented SDKs from
                    // the supplier.
                    Action.SetContent(
                        tcfGlobalVendorList,
                        deviceConsent.consentDetails,
                        decodeTcStringUseCase.execute(),
                        consentableSdksSupplier.get()
                    )
                }
            ).toObservable()
                .startWith(Action.SetLoading)
                .onErrorResumeNext { t: Throwable ->
                    when {
                        // An EncoderException clears the stored TC string and the consentable SDK
                        // list. Device consent is left untouched in this branch, whatever the
                        // error mode.
                        t is EncoderException -> {
                            tcfStringConsumer.clear()
                            consentableSdksConsumer.clear()
                        }
                        // Other failures in any mode but NONE also clear both stores, and they
                        // overwrite device consent with DeviceConsent(true).
                        errorManagementMode != TcfErrorManagementMode.NONE -> {
                            tcfStringConsumer.clear()
                            consentableSdksConsumer.clear()
                            consentManagerProducer.deviceConsent = DeviceConsent(true)
                        }
                        else -> tcfStringConsumer.setErrorFlag()
                    }

                    // What reaches the state depends only on the mode. Any mode but NONE yields
                    // the Error state. With NONE the error propagates through flatMap and
                    // terminates `state`, and cache() then replays that error to later
                    // subscribers.
                    if (errorManagementMode != TcfErrorManagementMode.NONE) {
                        Observable.just(Action.SetError)
                    } else {
                        Observable.error(t)
                    }
                }
            // currentState is read when the effect arrives, before SetLoading is reduced. Once
            // SetLoading is applied, currentState becomes Loading. A second Save processed after
            // that point saves Loading, which fails with IllegalStateException and reports
            // FailedToSave, unless the mode is BYPASS.
            Effect.Save -> save(currentState)
                .doOnComplete { _events.onNext(Event.Saved) }
                .doOnError { _events.onNext(Event.FailedToSave) }
                .onErrorComplete()
                .toObservable<Action>()
                .startWith(Action.SetLoading)
            // The var is copied into a local so Kotlin can smart-cast it to Content. A non-Content
            // state reports FailedToSave at once and emits no action, so the displayed state does
            // not change.
            Effect.AcceptAllAndSave -> {
                val currentState = currentState
                if (currentState !is TcfState.Content) {
                    _events.onNext(Event.FailedToSave)
                    Observable.empty<Action>()
                } else {
                    // allAccepted is applied only to the value handed to save. The accepted flags
                    // are persisted but never emitted as a state.
                    Completable.defer { save(allAccepted(currentState)) }
                        .doOnComplete { _events.onNext(Event.Saved) }
                        .doOnError { _events.onNext(Event.FailedToSave) }
                        .onErrorComplete()
                        .toObservable<Action>()
                        .startWith(Action.SetLoading)
                }
            }
            // Mirrors AcceptAllAndSave with allRejected. Again only the saved copy carries the
            // rejected flags.
            Effect.RejectAllAndSave -> {
                val currentState = currentState
                if (currentState !is TcfState.Content) {
                    _events.onNext(Event.FailedToSave)
                    Observable.empty<Action>()
                } else {
                    // defer computes the rejected copy at subscription, which happens during the
                    // flatMap that processes this effect.
                    Completable.defer { save(allRejected(currentState)) }
                        .doOnComplete { _events.onNext(Event.Saved) }
                        .doOnError { _events.onNext(Event.FailedToSave) }
                        .onErrorComplete()
                        .toObservable<Action>()
                        .startWith(Action.SetLoading)
                }
            }
        }
    }

    /**
     * Computes the next state from the previous one. SetLoading, SetError and SetContent replace
     * the state outright. Every other action edits a Content state and is ignored in any other
     * state.
     */
    private fun reduceAction(state: TcfState, action: Action): TcfState {
        return when (action) {
            Action.SetLoading -> TcfState.Loading
            Action.SetError -> TcfState.Error
            is Action.SetContent -> {
                // Only a TcfConsent.Set carries earlier choices. When it is null, consent flags
                // default to false, and legitimate-interest flags for purposes and vendors default
                // to true through `?: true`.
                val tcfConsent: TcfConsent.Set? = (action.tcfConsent as? TcfConsent.Set)

                // Every configured id that is missing from the vendor list is dropped by
                // mapNotNull, so the screen shows only entries the list defines.
                TcfState.Content(
                    deviceConsents = action.deviceConsents,
                    mandatoryPurposes = initialTcfStateFactory.tcfConfig.mandatoryPurposeIds
                        .mapNotNull { action.globalVendorList.purposes[it] }
                        .map { purpose ->
                            purpose.toPurpose(
                                type = PurposeType.MANDATORY,
                                hasLegitimateInterest = false,
                                hasConsent = tcfConsent?.purposesConsents?.contains(purpose.id) == true
                            )
                        },
                    legitimatePurposes = (initialTcfStateFactory.tcfConfig.purposeIds +
                            initialTcfStateFactory.tcfConfig.stackIds.flatMap {
                                // Legitimate purposes are the configured purposeIds plus the
                                // purposes of each configured stack, minus the mandatory ids. For
                                // example, purposeIds [2], a stack with purposes [1, 3] and
                                // mandatory [1] give [2, 1, 3] - [1] = [2, 3].
                                action.globalVendorList.stacks[it]?.purposes.orEmpty()
                            } - initialTcfStateFactory.tcfConfig.mandatoryPurposeIds)
                        .mapNotNull { action.globalVendorList.purposes[it] }
                        .map { purpose ->
                            purpose.toPurpose(
                                type = PurposeType.LEGITIMATE,
                                hasLegitimateInterest = tcfConsent?.purposeLegitimateInterests?.contains(purpose.id) ?: true,
                                hasConsent = tcfConsent?.purposesConsents?.contains(purpose.id) == true
                            )
                        },
                    specialPurposes = action.globalVendorList.specialPurposes.toList()
                        .map { specialPurpose ->
                            specialPurpose.toPurpose(
                                type = PurposeType.SPECIAL,
                                hasLegitimateInterest = true,
                                hasConsent = true
                            )
                        },
                    stacks = initialTcfStateFactory.tcfConfig.stackIds
                        .mapNotNull { action.globalVendorList.stacks[it] }
                        .map { stack ->
                            Stack(
                                stack.id,
                                stack.name,
                                stack.description,
                                stack.specialFeatures,
                                stack.purposes,
                                stack.purposes.all {
                                    // A stack starts consented only if every one of its purposes
                                    // is in the decoded purpose consents. With no Set consent this
                                    // is false, except for a stack with no purposes, where `all`
                                    // is true.
                                    tcfConsent?.purposesConsents?.contains(it) == true
                                }
                            )
                        },
                    features = initialTcfStateFactory.tcfConfig.featureIds
                        .mapNotNull { action.globalVendorList.features[it] },
                    specialFeatures = initialTcfStateFactory.tcfConfig.stackIds
                        .flatMap { id ->
                            action.globalVendorList.stacks[id]?.specialFeatures.orEmpty().mapNotNull {
                                // Special features come only from the configured stacks, looked up
                                // in the vendor list. A feature referenced by several stacks
                                // appears once per stack.
                                action.globalVendorList.specialFeatures[it]?.let { f ->
                                    SpecialFeature(
                                        id = f.id,
                                        name = f.name,
                                        description = f.description,
                                        descriptionLegal = f.descriptionLegal,
                                        hasConsent = tcfConsent?.specialFeaturesConsents?.contains(it) == true
                                    )
                                }
                            }
                        },
                    iabVendors = initialTcfStateFactory.tcfConfig.vendorIds
                        .mapNotNull { action.globalVendorList.vendors[it] }
                        .map { vendor ->
                            Vendor(
                                vendor.id,
                                vendor.name,
                                vendor.purposes.mapNotNull { action.globalVendorList.purposes[it]?.name },
                                vendor.legitimateInterestPurposes.mapNotNull { action.globalVendorList.purposes[it]?.name },
                                vendor.specialPurposes.mapNotNull { action.globalVendorList.specialPurposes[it]?.name },
                                vendor.features.mapNotNull { action.globalVendorList.features[it]?.name },
                                vendor.specialFeatures.mapNotNull { action.globalVendorList.specialFeatures[it]?.name },
                                vendor.policyUrl,
                                tcfConsent?.vendorConsents?.contains(vendor.id) == true,
                                tcfConsent?.vendorLegitimateInterests?.contains(vendor.id) ?: true,
                                vendor.usesNonCookieAccess,
                                vendor.cookieMaxAgeSeconds,
                                vendor.deviceStorageDisclosureUrl
                            )
                        },
                    tcfConsentableSdks = (initialTcfStateFactory.tcfConfig.consentableSdks
                        .map { consentableSdk ->
                            initialTcfStateFactory.consentableSdksConfig.consentableSdks
                                .find { it.id == consentableSdk.id }
                                ?.let { declaredSdk ->
                                    val consents = declaredSdk.consents
                                        .map { consent ->
                                            ConsentDetails.Type.values().find { it.value == consent }
                                                ?: throw IllegalArgumentException("unknown consent type: $consent")
                                        }

                                    // Each SDK that TCF requires must be declared in
                                    // consentableSdksConfig, and each of its consent strings must
                                    // match a ConsentDetails.Type value. Otherwise an
                                    // IllegalArgumentException is thrown inside scan and
                                    // terminates `state`. hasConsent is true only if the SDK id is
                                    // in consentedSdks, and false when that list is null.
                                    TcfConsentableSdk(
                                        id = declaredSdk.id,
                                        name = consentableSdk.name,
                                        consentTypes = consents,
                                        hasConsent = action.consentedSdks?.any { it.id == declaredSdk.id } ?: false,
                                        policyUrl = consentableSdk.policyUrl
                                    )
                                }
                                ?: throw IllegalArgumentException("${consentableSdk.id} is required by TCF but not declared in consentable SDKs")
                        })
                )
            }
            is Action.ToggleLegitimatePurposeConsent -> when (state) {
                is TcfState.Content -> {
                    // The updated purpose list is passed to withPurposes rather than
                    // state.legitimatePurposes, so the stacks are derived from the new values
                    // together with the unchanged mandatory purposes.
                    val legitimatePurposes = state.legitimatePurposes.withConsent(
                        action.purposeId,
                        action.consent
                    )
                    state.copy(
                        legitimatePurposes = legitimatePurposes,
                        stacks = state.stacks.withPurposes(
                            action.purposeId,
                            legitimatePurposes,
                            state.mandatoryPurposes
                        )
                    )
                }
                else -> state
            }
            is Action.ToggleLegitimatePurposeLegitimateInterest -> when (state) {
                is TcfState.Content -> {
                    // Only the legitimate-interest flag of the matching purpose changes. Its
                    // current hasConsent is passed back unchanged.
                    val legitimatePurposes = state.legitimatePurposes.map {
                        if (it.id == action.purposeId) {
                            it.withConsent(action.legitimateInterest, it.hasConsent)
                        } else {
                            it
                        }
                    }
                    // The stacks are rebuilt from the updated list here as well.
                    state.copy(
                        legitimatePurposes = legitimatePurposes,
                        stacks = state.stacks.withPurposes(
                            action.purposeId,
                            legitimatePurposes,
                            state.mandatoryPurposes
                        )
                    )
                }
                else -> state
            }
            is Action.ToggleMandatoryPurposeConsent -> when (state) {
                is TcfState.Content -> {
                    // Mirror of the legitimate case: the new mandatory list is combined with the
                    // unchanged legitimate list to rebuild the stacks.
                    val mandatoryPurposes = state.mandatoryPurposes
                        .withConsent(
                            action.purposeId,
                            action.consent
                        )
                    state.copy(
                        mandatoryPurposes = mandatoryPurposes,
                        stacks = state.stacks.withPurposes(
                            action.purposeId,
                            state.legitimatePurposes,
                            mandatoryPurposes
                        )
                    )
                }
                else -> state
            }
            is Action.ToggleLegitimateInterestVendor -> when (state) {
                is TcfState.Content -> {
                    // Changes only the vendor's legitimate interest and keeps its existing
                    // consent.
                    val iabVendors = state.iabVendors.map {
                        if (it.id == action.vendorId) {
                            it.withConsent(action.legitimateInterest, it.hasConsent)
                        } else {
                            it
                        }
                    }
                    state.copy(
                        iabVendors = iabVendors
                    )
                }
                else -> state
            }
            is Action.ToggleConsentVendor -> when (state) {
                is TcfState.Content -> {
                    // Changes only the vendor's consent and keeps its existing legitimate
                    // interest.
                    val iabVendors = state.iabVendors.map {
                        if (it.id == action.vendorId) {
                            it.withConsent(it.hasLegitimateInterest, action.consent)
                        } else {
                            it
                        }
                    }
                    state.copy(
                        iabVendors = iabVendors
                    )
                }
                else -> state
            }
            is Action.ToggleConsentableSdk -> when (state) {
                is TcfState.Content -> {
                    // Matched by string SDK id. The action field is named vendorId but carries
                    // TcfConsentableSdk.id.
                    val consentableSdks = state.tcfConsentableSdks.map {
                        if (it.id == action.vendorId) {
                            it.copy(hasConsent = action.consent)
                        } else {
                            it
                        }
                    }
                    state.copy(
                        tcfConsentableSdks = consentableSdks
                    )
                }
                else -> state
            }
            is Action.ToggleSpecialFeature -> when (state) {
                is TcfState.Content -> state.copy(
                    specialFeatures = state.specialFeatures.map {
                        // Stacks are not recalculated here, even though special features were
                        // gathered from stacks.
                        if (it.id == action.specialFeatureId) {
                            it.copy(hasConsent = action.consent)
                        } else {
                            it
                        }
                    }
                )
                else -> state
            }
            is Action.ToggleStack -> when (state) {
                is TcfState.Content -> {
                    // Matched by id, so the stack's flag changes even if the Stack object in the
                    // action is stale.
                    val stacks = state.stacks.map {
                        if (it.id == action.stack.id) {
                            it.copy(hasConsent = action.consent)
                        } else {
                            it
                        }
                    }
                    // Each legitimate purpose listed in the stack gets both consent and legitimate
                    // interest set to the toggle value. For example, turning off a stack with
                    // purposes [2, 3] clears both flags on purposes 2 and 3.
                    val legitimatePurposes = state.legitimatePurposes.map {
                        if (it.id in action.stack.purposes) {
                            it.copy(
                                hasLegitimateInterest = action.consent,
                                hasConsent = action.consent
                            )
                        } else {
                            it
                        }
                    }
                    // Mandatory purposes only carry consent, so only that flag follows the stack.
                    val mandatoryPurposes = state.mandatoryPurposes.map {
                        if (it.id in action.stack.purposes) {
                            it.copy(
                                hasConsent = action.consent
                            )
                        } else {
                            it
                        }
                    }

                    state.copy(
                        stacks = stacks,
                        legitimatePurposes = legitimatePurposes,
                        mandatoryPurposes = mandatoryPurposes
                    )
                }
                else -> state
            }
            is Action.ToggleDeviceConsent -> when (state) {
                is TcfState.Content -> {
                    // The replacement is built from the details in the action, not from the
                    // current list entry, and is marked EXPLICIT because the user chose it.
                    val consent = action.consentDetails.copy(
                        consent = action.consent,
                        form = ConsentDetails.Form.EXPLICIT
                    )
                    state.copy(
                        deviceConsents = state.deviceConsents.map {
                            // Entries are matched by type, so every entry of that type receives
                            // the same replacement.
                            if (it.type == action.consentDetails.type) {
                                consent
                            } else {
                                it
                            }
                        }
                    )
                }
                else -> state
            }
            // Changes only the in-memory state. Nothing is persisted until save() is called.
            Action.AcceptAllConsents -> when (state) {
                is TcfState.Content -> allAccepted(state)
                else -> state
            }
            // Covers IAB vendors and consentable SDKs only. Purposes, stacks and device consents
            // keep their values.
            Action.AcceptAllVendorsConsents -> when (state) {
                is TcfState.Content -> state.copy(
                    iabVendors = state.iabVendors.acceptAll(),
                    tcfConsentableSdks = state.tcfConsentableSdks.acceptAll()
                )
                else -> state
            }
            // In-memory counterpart of saveRejectAll.
            Action.RejectAllConsents -> when (state) {
                is TcfState.Content -> allRejected(state)
                else -> state
            }
            // Clears both legitimate interest and consent on every vendor.
            Action.RejectAllVendorsConsents -> when (state) {
                is TcfState.Content -> state.copy(
                    iabVendors = state.iabVendors.map { it.withConsent(false, false) },
                    tcfConsentableSdks = state.tcfConsentableSdks.map { it.copy(hasConsent = false) }
                )
                else -> state
            }
            // Special features and device consents are not part of the purpose accept-all.
            Action.AcceptAllPurposesConsents -> when (state) {
                is TcfState.Content -> state.copy(
                    mandatoryPurposes = state.mandatoryPurposes.acceptAll(),
                    legitimatePurposes = state.legitimatePurposes.acceptAll(),
                    stacks = state.stacks.acceptAll()
                )
                else -> state
            }
            // Special features are left as they are here too.
            Action.RejectAllPurposesConsents -> when (state) {
                is TcfState.Content -> state.copy(
                    mandatoryPurposes = state.mandatoryPurposes.rejectAll(),
                    legitimatePurposes = state.legitimatePurposes.rejectAll(),
                    stacks = state.stacks.map { it.copy(hasConsent = false) }
                )
                else -> state
            }
        }
    }

    /**
     * Special purposes are displayed with consent and legitimate interest fixed at true, so their
     * toggles do nothing.
     */
    fun onPurposeConsentChanged(purpose: Purpose, consent: Boolean) = when (purpose.type) {
        PurposeType.MANDATORY -> actions.onNext(Action.ToggleMandatoryPurposeConsent(purpose.id, consent))
        PurposeType.LEGITIMATE -> actions.onNext(Action.ToggleLegitimatePurposeConsent(purpose.id, consent))
        PurposeType.SPECIAL -> Unit
    }

    /**
     * Only legitimate purposes carry a user-controlled legitimate-interest flag.
     */
    fun onLegitimateInterestChanged(purpose: Purpose, legitimateInterest: Boolean) = when (purpose.type) {
        PurposeType.MANDATORY -> Unit
        PurposeType.LEGITIMATE -> actions.onNext(Action.ToggleLegitimatePurposeLegitimateInterest(purpose.id, legitimateInterest))
        PurposeType.SPECIAL -> Unit
    }

    fun onToggleVendorLegitimateInterest(vendor: Vendor, legitimateInterest: Boolean) =
        actions.onNext(Action.ToggleLegitimateInterestVendor(vendor.id, legitimateInterest))

    fun onToggleVendorConsent(vendor: Vendor, consent: Boolean) =
        actions.onNext(Action.ToggleConsentVendor(vendor.id, consent))

    fun onToggleSdkConsent(sdk: TcfConsentableSdk, consent: Boolean) =
        actions.onNext(Action.ToggleConsentableSdk(sdk.id, consent))

    fun onToggleStack(stack: Stack, consent: Boolean) {
        actions.onNext(Action.ToggleStack(stack, consent))
    }

    fun onToggleSpecialFeature(specialFeature: SpecialFeature, consent: Boolean) =
        actions.onNext(Action.ToggleSpecialFeature(specialFeature.id, consent))

    fun onToggleConsentState(consentDetails: ConsentDetails, consent: Boolean) =
        actions.onNext(Action.ToggleDeviceConsent(consentDetails, consent))

    /**
     * Unlike saveAcceptAll, this updates the displayed state and persists nothing.
     */
    fun acceptAll() = actions.onNext(Action.AcceptAllConsents)

    fun rejectAll() = actions.onNext(Action.RejectAllConsents)

    fun acceptAllPurposes() = actions.onNext(Action.AcceptAllPurposesConsents)

    fun acceptAllVendors() = actions.onNext(Action.AcceptAllVendorsConsents)

    fun rejectAllPurposes() = actions.onNext(Action.RejectAllPurposesConsents)

    fun rejectAllVendors() = actions.onNext(Action.RejectAllVendorsConsents)

    /**
     * Runs the whole load again, passing through Loading. Unsaved edits are replaced by the stored
     * values.
     */
    fun onRefreshRequested() = effects.onNext(Effect.Refresh)

    /**
     * Persists whatever state is current when the effect is processed. The outcome arrives on
     * `events`.
     */
    fun save() = effects.onNext(Effect.Save)

    /**
     * defer checks the state type and builds the use-case calls at subscription time. A
     * non-Content state fails with IllegalStateException, and the error handler below then
     * applies.
     */
    private fun save(state: TcfState): Completable = Completable.defer {
        if (state is TcfState.Content) {
            // Encodes the Content state into a TC string using the vendor list and policy versions
            // from the last refresh, and writes it.
            val saveConsents = encodeAndWriteConsentStringUseCase.execute(
                EncodeTcStringUseCase.Param(
                    state,
                    globalVendorList.vendorListVersion,
                    globalVendorList.tcfPolicyVersion
                )
            ).flatMapCompletable {
                // Runs only after the string is written. It stores the device consents, all marked
                // EXPLICIT, together with the string wrapped in VendorConsentDetails.
                updateDeviceConsentUseCase.execute(
                    DeviceConsent(
                        state.deviceConsents.map {
                            it.copy(form = ConsentDetails.Form.EXPLICIT)
                        }, VendorConsentDetails(it)
                    )
                )
            }

            // Only consented SDKs are stored, each with its consent types. An empty list is stored
            // when none is consented.
            val saveConsentedSdks = Completable.fromAction {
                consentableSdksSupplier.update(
                    state.tcfConsentableSdks
                        .filter { it.hasConsent }
                        .map { ConsentedSdk(it.id, it.consentTypes) }
                )
            }

            // Both saves run concurrently. The merge completes when both complete and fails if
            // either fails.
            Completable.merge(
                listOf(saveConsents, saveConsentedSdks)
            )
        } else {
            Completable.error(
                IllegalStateException("You cannot save state ${state::class.java.name}")
            )
        }
    }.onErrorResumeNext {
        // In bypass mode a failed save falls back to an implicit device consent
        if (errorManagementMode == TcfErrorManagementMode.BYPASS) {
            // Because this branch completes normally, the save effect reports Saved rather than
            // FailedToSave, even though the TCF data may not have been written.
            consentManagerProducer.deviceConsent = DeviceConsent(false, form = ConsentDetails.Form.IMPLICIT)
            Completable.complete()
        } else {
            // In every other mode the error reaches the save effect, which reports FailedToSave
            // and swallows the error.
            Completable.error(it)
        }
    }

    /**
     * Persists an accepted-all copy of the current state without emitting that copy as the
     * displayed state.
     */
    fun saveAcceptAll() = effects.onNext(Effect.AcceptAllAndSave)

    fun saveRejectAll() = effects.onNext(Effect.RejectAllAndSave)

    /**
     * Sets every user-controllable flag to true and marks the device consents EXPLICIT. Special
     * purposes are not touched, since they are fixed at true when built.
     */
    private fun allAccepted(state: TcfState.Content): TcfState {
        return state.copy(
            deviceConsents = state.deviceConsents.map {
                it.copy(consent = true, form = ConsentDetails.Form.EXPLICIT)
            },
            mandatoryPurposes = state.mandatoryPurposes.acceptAll(),
            legitimatePurposes = state.legitimatePurposes.acceptAll(),
            stacks = state.stacks.acceptAll(),
            specialFeatures = state.specialFeatures.map { it.copy(hasConsent = true) },
            iabVendors = state.iabVendors.acceptAll(),
            tcfConsentableSdks = state.tcfConsentableSdks.acceptAll()
        )
    }

    /**
     * Counterpart of allAccepted: every flag is false, including legitimate interest on purposes
     * and vendors, and device consents are marked EXPLICIT.
     */
    private fun allRejected(state: TcfState.Content): TcfState.Content {
        return state.copy(
            deviceConsents = state.deviceConsents.map {
                it.copy(consent = false, form = ConsentDetails.Form.EXPLICIT)
            },
            mandatoryPurposes = state.mandatoryPurposes.map { it.copy(hasConsent = false) },
            legitimatePurposes = state.legitimatePurposes.map {
                it.copy(hasConsent = false, hasLegitimateInterest = false)
            },
            stacks = state.stacks.map { it.copy(hasConsent = false) },
            specialFeatures = state.specialFeatures.map { it.copy(hasConsent = false) },
            iabVendors = state.iabVendors.map { it.withConsent(false, false) },
            tcfConsentableSdks = state.tcfConsentableSdks.map {
                it.copy(hasConsent = false)
            }
        )
    }

    /**
     * Inputs of reduceAction. Each one is either a whole-state replacement or an edit to a Content
     * state.
     */
    @Suppress("UNUSED")
    private sealed class Action {
        object SetLoading : Action()

        object SetError : Action()

        /**
         * Carries the raw load results. The Content state is built from them in reduceAction.
         */
        class SetContent(
            val globalVendorList: GlobalVendorList,
            val deviceConsents: List<ConsentDetails>,
            val tcfConsent: TcfConsent,
            val consentedSdks: List<ConsentedSdk>?
        ) : Action()

        class ToggleLegitimatePurposeConsent(val purposeId: Int, val consent: Boolean) : Action()

        class ToggleLegitimatePurposeLegitimateInterest(
            val purposeId: Int,
            val legitimateInterest: Boolean
        ) : Action()

        class ToggleMandatoryPurposeConsent(val purposeId: Int, val consent: Boolean) : Action()

        class ToggleLegitimateInterestVendor(
            val vendorId: Int,
            val legitimateInterest: Boolean
        ) : Action()

        class ToggleConsentVendor(val vendorId: Int, val consent: Boolean) : Action()

        /**
         * Carries the SDK id even though the property is named vendorId.
         */
        class ToggleConsentableSdk(val vendorId: String, val consent: Boolean) : Action()

        class ToggleSpecialFeature(val specialFeatureId: Int, val consent: Boolean) : Action()

        /**
         * Carries the whole stack so the reducer can use its purpose list directly.
         */
        class ToggleStack(val stack: Stack, val consent: Boolean) : Action()

        class ToggleDeviceConsent(val consentDetails: ConsentDetails, val consent: Boolean) :
            Action()

        object AcceptAllConsents : Action()

        object AcceptAllVendorsConsents : Action()

        object RejectAllConsents : Action()

        object RejectAllVendorsConsents : Action()

        object AcceptAllPurposesConsents : Action()

        object RejectAllPurposesConsents : Action()
    }

    /**
     * Requests handled by executeEffect. Each can perform I/O or publish events before it yields
     * actions.
     */
    private sealed class Effect {
        object Refresh : Effect()

        object AcceptAllAndSave : Effect()

        object RejectAllAndSave : Effect()

        object Save : Effect()
    }

    /**
     * One-shot save outcomes, published only by the Save, AcceptAllAndSave and RejectAllAndSave
     * effects.
     */
    sealed class Event {
        object Saved : Event()

        object FailedToSave : Event()
    }
}
