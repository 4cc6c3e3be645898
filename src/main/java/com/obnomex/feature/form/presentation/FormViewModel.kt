/*
 * Drives a multi-step form screen as a one-way loop: the view calls onAction, which either posts
 * navigation or quit events directly or pushes an Effect onto the effects subject. sideEffects
 * turns each Effect into a stream of Actions, loading the form or running one of the injected
 * validators. reduce folds each Action into a new State, which the state LiveData exposes after
 * dropping repeats. Each Content carries a delta set naming what changed since the previous
 * Content, so the view can redraw only those parts. Several helpers read the latest state back
 * through state.value, while field values live in mutable field objects that the revert branch
 * writes to.
 */
package com.obnomex.feature.form.presentation

import com.obnomex.feature.form.domain.model.item.field.CodeInputField
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import ad.fields
import maps.toIdentityHashMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.feature.form.domain.model.CancelAction
import com.obnomex.feature.form.domain.model.ChangeEmailFormDestination
import com.obnomex.feature.form.domain.model.ChangePasswordFormDestination
import com.obnomex.feature.form.domain.model.CompleteAccountFormDestination
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.InternalNavigationAction
import com.obnomex.feature.form.domain.model.LinkAccountDestination
import com.obnomex.feature.form.domain.model.LoginFormDestination
import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.RefreshAction
import com.obnomex.feature.form.domain.model.RegisterFormDestination
import com.obnomex.feature.form.domain.model.SubmissionAction
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.usecase.GetFormUseCase
import form.Form
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.IdentityHashMap
import javax.inject.Inject
import event.Event
import livedata.toLiveData
import app.fieldvalidation.BooleanFieldsValidator
import app.fieldvalidation.CodeInputValidator
import app.fieldvalidation.EmailValidator
import app.fieldvalidation.FieldListValidator
import app.fieldvalidation.FormValidator
import submission.SubmitRevokeDeviceFormUseCase
import io.reactivex.Maybe
import app.fieldvalidation.ValidationResult
import app.fieldvalidation.TextFieldsValidator
import app.fieldvalidation.ValueFieldsValidator
import app.bindings.FormItemPosition
import app.bindings.NavigationRequest.FormNavigationRequest
import app.bindings.SubmissionActionHandler
import app.bindings.NavigationAction2
import app.form.resources.Labeled
import io.reactivex.disposables.CompositeDisposable

/**
 * The injected validators and the revoke-device use case are chosen per SubmissionAction in
 * sideEffects. formResourceProvider.title supplies the error message whenever loading fails or the
 * loaded form has no steps.
 */
class FormViewModel @Inject constructor(
    private val getFormUseCase: GetFormUseCase,
    private val submitFormValuesUseCase: TextFieldsValidator,
    private val submitRegistrationFormUseCase: ValueFieldsValidator,
    private val submitLoginFormUseCase: FieldListValidator,
    private val submitLinkAccountFormUseCase: BooleanFieldsValidator,
    private val submitResetPasswordFormUseCase: EmailValidator,
    private val submitEmailVerificationCodeFormUseCase: FormValidator,
    private val submitRevokeDeviceFormUseCase: SubmitRevokeDeviceFormUseCase,
    private val submitPairingCodeFormUseCase: CodeInputValidator,
    val formResourceProvider: Labeled
) : ViewModel() {

    /**
     * Passed unchanged into Effect.Init on refresh, and from there to getForm. It is only read,
     * never assigned, in this class.
     */
    var params: Any? = null
    /**
     * Must be assigned before a Submit or VerifyEmailChangeCode submission or an auto-saved value
     * change, since those pass it to the validators. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screen: String

    /**
     * Single entry into the state pipeline: every Effect pushed here goes through sideEffects and
     * then reduce. Its Actions arrive on the thread that called onNext until a stream switches
     * schedulers.
     */
    internal val effects = PublishSubject.create<Effect>()
    private val disposables = CompositeDisposable()

    /**
     * flatMap merges the Actions of all effects, so a slow submission's result can reach reduce
     * after later effects. scan emits the Initializing seed first, then passes each Action with
     * the previous State to reduce.
     */
    val state: LiveData<State> =
        effects
            .flatMap(::sideEffects)
            .scan<State>(State.Initializing, ::reduce)
            // Contents are compared without their delta, but a values delta is always emitted
            .distinctUntilChanged { previous, current ->
                if (previous is State.Content && current is State.Content) {
                    // The lambda returns true to drop the current state. Example: two Contents
                    // that differ only in delta, {ClearDelta} versus {ValidityDelta}, are dropped.
                    // A Content whose delta holds a FieldsValuesDelta is always emitted, even when
                    // reduce returned the previous state object unchanged.
                    current.delta?.any { it is FieldsDelta.FieldsValuesDelta } != true &&
                        previous.copy(delta = null) == current.copy(delta = null)
                } else {
                    // Non-Content states use plain equality; Empty and Initializing are objects,
                    // so a repeat of either is dropped.
                    previous == current
                }
            }
            .toLiveData(disposables, true)

    /**
     * These are fed with postValue, so they can be written from any thread; LiveData keeps only
     * the last value posted before the main thread runs.
     */
    private val navigationEvents = MutableLiveData<Event<FormNavigationRequest>>()
    val navigation: LiveData<Event<FormNavigationRequest>> = navigationEvents
    internal val messageEvents = MutableLiveData<Event<Message>>()
    val messages: LiveData<Event<Message>> = messageEvents
    /**
     * Written both by handleNavigation with postValue and by reduce with setValue when stepping
     * back past the first step.
     */
    internal val quitEvents = MutableLiveData<Event<QuitEvent>>()
    val quit: LiveData<Event<QuitEvent>> = quitEvents

    /**
     * Navigation skips the state pipeline entirely; the other action kinds become Effects. Refresh
     * only reloads while Content is showing, reusing its autoSaveValues and quitWithConfirmation
     * flags and the current params. In any other state it is ignored.
     */
    fun onAction(action: FormAction) {
        when (action) {
            is NavigationAction -> handleNavigation(action)
            is InternalNavigationAction -> effects.onNext(Effect.HandleInternalNavigationButtonClicked(action))
            is SubmissionAction -> effects.onNext(Effect.HandleSubmissionButtonClicked(action))
            is CancelAction -> effects.onNext(Effect.HandleCancelButtonClicked(action))
            is RefreshAction.Refresh -> getContent()?.let { content ->
                effects.onNext(
                    Effect.Init(
                        content.autoSaveValues,
                        content.quitWithConfirmation,
                        params
                    )
                )
            }
        }
    }

    /**
     * For NavigateToScreen, the current form's email input fields travel with the request only for
     * the destinations that use filterIsInstance below. With no Content loaded the list is empty.
     */
    internal fun handleNavigation(action: NavigationAction) {
        when (action) {
            is NavigationAction.NavigateToScreen -> {
                val destination = action.destination
                val form = getContent()?.form
                // Email fields are handed over to the destinations that reuse them
                val fields = if (form != null) {
                    when (destination) {
                        ChangePasswordFormDestination.ChangePassword -> emptyList()
                        ChangePasswordFormDestination.ResetPassword -> emptyList()
                        ChangePasswordFormDestination.ResetPasswordConfirmation -> form.fields.filterIsInstance<EmailInputField>()
                        LoginFormDestination.ResetPassword -> form.fields.filterIsInstance<EmailInputField>()
                        LoginFormDestination.LoginNextStep -> form.fields.filterIsInstance<EmailInputField>()
                        LoginFormDestination.Register -> form.fields.filterIsInstance<EmailInputField>()
                        LoginFormDestination.Subscription -> emptyList()
                        RegisterFormDestination.Login -> emptyList()
                        RegisterFormDestination.RegisterNextStep -> emptyList()
                        is LoginFormDestination.SocialLogin -> emptyList()
                        is RegisterFormDestination.SocialLogin -> emptyList()
                        is LinkAccountDestination.SocialLinkAccount -> emptyList()
                        LinkAccountDestination.LinkAccountNextStep -> emptyList()
                        LinkAccountDestination.ForgottenPassword -> form.fields.filterIsInstance<EmailInputField>()
                        CompleteAccountFormDestination.CompleteAccountNextStep -> emptyList()
                        ChangeEmailFormDestination.VerifyEmail -> form.fields.filterIsInstance<EmailInputField>()
                        // Other destinations (offers, account information) receive no fields.
                        else -> emptyList()
                    }
                } else {
                    emptyList()
                }
                // Each request is wrapped in a new Event and posted, so delivery can happen after
                // this method returns.
                navigationEvents.postValue(
                    Event(
                        FormNavigationRequest(
                            NavigationAction2.NavigateToScreen(destination, fields)
                        )
                    )
                )
            }
            is NavigationAction.NavigateToTarget -> {
                navigationEvents.postValue(Event(FormNavigationRequest(NavigationAction2.NavigateToTarget(action.target))))
            }
            is NavigationAction.OpenUrl -> {
                navigationEvents.postValue(Event(FormNavigationRequest(NavigationAction2.OpenUrl(action.url))))
            }
            // The unsaved-changes result goes out on the quit channel rather than the navigation
            // channel. With no Content, hasUnsavedChanges is false and NotQuitting is posted.
            NavigationAction.Quit -> {
                quitEvents.postValue(Event(if (hasUnsavedChanges()) QuitEvent.Quitting else QuitEvent.NotQuitting))
            }
        }
    }

    /**
     * True only when every field reports isValid; an empty field list gives true. Recomputed after
     * each change that can affect validity to set isSubmissionEnabled.
     */
    private fun areAllFieldsEmpty(form: Form): Boolean = form.fields.all { it.isValid }
    /**
     * Same check limited to one step's ValueField items. step must be a valid index into
     * form.steps, otherwise the list access throws.
     */
    internal fun isStepEmpty(form: Form, step: Int): Boolean = form.steps[step].items.filterIsInstance<ValueField<*>>().all { it.isValid }

    /**
     * Reads the value the state LiveData last received, so inside reduce it still returns the
     * state from before the current Action.
     */
    internal fun getContent(): State.Content? = getState() as? State.Content
    /**
     * Before the LiveData holds any value this falls back to Initializing, which makes getContent
     * return null.
     */
    private fun getState(): State = state.value ?: State.Initializing

    /**
     * True only when confirmation on quit is enabled and at least one form field's current value
     * differs from its snapshot. Lookup in lastSavedValues is by field identity, and a field
     * missing from the map compares against null.
     */
    internal fun hasUnsavedChanges(): Boolean = getContent()?.let { it.quitWithConfirmation && it.form.fields.any { field -> it.lastSavedValues[field] != field.value } } ?: false

    /**
     * Finds an item by reference, scanning steps and then items in order, and returns the first
     * match. An equal but distinct object is not found and yields null, which callers treat as
     * having no position.
     */
    private fun findPosition(form: Form, item: FormItem): FormItemPosition? {
        for ((stepIndex, step) in form.steps.withIndex())
            for ((itemIndex, actualItem) in step.items.withIndex())
                if (actualItem === item)
                    return FormItemPosition(stepIndex, itemIndex)
        return null
    }

    /**
     * Compares the union of old and new error keys and keeps the positions whose message was
     * added, removed or changed. Example: old {(0,1)=a} and new {(0,1)=b, (1,0)=c} give {(0,1),
     * (1,0)}. Identical maps give null, so setOfNotNull leaves the delta out.
     */
    private fun computeErrorsDelta(oldState: State.Content, newFieldsErrors: Map<FormItemPosition, String>): FieldsDelta.FieldsErrorsDelta? {
        val changedFields = (newFieldsErrors.keys + oldState.fieldsErrors.keys)
            .mapNotNull { position -> position.takeIf { oldState.fieldsErrors[position] != newFieldsErrors[position] } }
            .toSet()
        return if (changedFields.isEmpty()) null else FieldsDelta.FieldsErrorsDelta(changedFields)
    }

    /**
     * Disposes everything collected in disposables, which is handed to toLiveData when state is
     * built.
     */
    override fun onCleared() = disposables.dispose()

    /**
     * Maps one Effect to the Actions reduce needs. A stream that returns Observable.empty() emits
     * nothing, so the state stays as it was.
     */
    private fun sideEffects(effect: Effect): Observable<Action> {
        return when (effect) {
            is Effect.Init -> {
                val form = getFormUseCase.formRepository.getForm(effect.params)
                // A successful load becomes InitForm and any error becomes Action.Error with the
                // provider's title. Loading is emitted first, so the state passes through Empty
                // while the form loads.
                form.map<Action> { loadedForm: Form ->
                        Action.InitForm(loadedForm, effect.autoSaveValues, effect.quitWithConfirmation)
                    }.toObservable()
                    .onErrorReturn { _: Throwable ->
                    Action.Error(formResourceProvider.title)
                }.startWith(Action.Loading)
            }
            is Effect.HandleSubmissionButtonClicked -> {
                // Without Content there is no form to submit, so the click is ignored and no
                // ShowSubmitting is emitted.
                val form = getContent()?.form ?: return Observable.empty()
                // The validated list includes the form's additionalValueFields, and this same list
                // becomes the saved snapshot on success.
                val fields = form.fields + form.additionalValueFields
                val submissionAction = effect.action
                val submission = when (submissionAction) {
                    is SubmissionAction.Submit -> submitFormValuesUseCase.validate(screen, fields)
                    is SubmissionAction.Register -> submitRegistrationFormUseCase.validate(fields)
                    is SubmissionAction.Login -> submitLoginFormUseCase.validate(fields)
                    is SubmissionAction.LinkAccount -> submitLinkAccountFormUseCase.validate(submissionAction.needsConfirmation, submissionAction.regToken, fields)
                    is SubmissionAction.ResetPassword -> {
                        // Without an email field the reset is not sent and the effect emits
                        // nothing, not even ShowSubmitting.
                        val emailField = fields.filterIsInstance<EmailInputField>().firstOrNull() ?: return Observable.empty()
                        submitResetPasswordFormUseCase.validate(emailField)
                    }
                    is SubmissionAction.VerifyEmailChangeCode -> submitEmailVerificationCodeFormUseCase.validate(screen, fields)
                    is SubmissionAction.RevokeDevice -> submitRevokeDeviceFormUseCase.invoke(submissionAction.deviceId).firstElement().let { revocation ->
                        // The revocation answers in RxJava 3, the form in RxJava 2.
                        Maybe.create<ValidationResult> { emitter ->
                            val disposable = revocation.subscribe(emitter::onSuccess, emitter::tryOnError, emitter::onComplete)
                            // Disposing the outer Maybe disposes the inner subscription, so
                            // cancelling the form stream also cancels the revocation.
                            emitter.setCancellable(disposable::dispose)
                        }
                    }
                    is SubmissionAction.PairDevice -> {
                        // Pairing likewise needs a code input field; without one the effect emits
                        // nothing.
                        val codeField = fields.filterIsInstance<CodeInputField>().firstOrNull() ?: return Observable.empty()
                        submitPairingCodeFormUseCase.validate(codeField)
                    }
                }

                // Any failure becomes a ValidationError carrying the throwable's message. The
                // handler sees every result on the main thread; the chain then moves to the
                // computation scheduler, so the resulting Action reaches reduce off the main
                // thread. startWith puts ShowSubmitting ahead of the result.
                submission.toObservable().onErrorReturn { throwable: Throwable ->
                    ValidationResult.ValidationError(throwable.message)
                }
                    .observeOn(AndroidSchedulers.mainThread())
                    // Shows the result's message and, on success, follows the action's navigation.
                    .doOnNext(SubmissionActionHandler(submissionAction, this))
                    .observeOn(Schedulers.computation())
                    .flatMap { result: ValidationResult ->
                        if (result is ValidationResult.Valid) {
                            // On Valid the submitted values become the new snapshot, and the
                            // StoreLastSavedValues branch of reduce also ends the submitting
                            // state.
                            Observable.just<Action>(Action.StoreLastSavedValues(fields))
                        } else if (result is ValidationResult.FieldsError) {
                            // Field errors move the form to the first failing field.
                            Observable.just<Action>(Action.NavigateToFirstErrorField(result.fieldsError))
                        } else {
                            // An error only ends the submitting state; values stay unsaved.
                            Observable.just<Action>(Action.HideSubmitting)
                        }
                    }
                    .startWith(Action.ShowSubmitting)
            }
            is Effect.HandleInternalNavigationButtonClicked ->
                when (effect.action) {
                    is InternalNavigationAction.PreviousStep -> Observable.just<Action>(Action.PreviousStep)
                    is InternalNavigationAction.NextStep -> Observable.just<Action>(Action.NextStep)
                }
            is Effect.HandleCancelButtonClicked ->
                when (effect.action) {
                    is CancelAction.Cancel ->
                        getContent()?.let { content ->
                            Observable.just<Action>(Action.RevertLastSavedValues(content.form.fields))
                        } ?: Observable.empty()
                }
            is Effect.HandleValueChanged ->
                if (effect.autoSaveValues) {
                    // With auto-save, each change is sent alone through the Submit validator using
                    // screen. Valid saves only this field's value. Any other result, including a
                    // failure mapped to ValidationError, falls back to local validation and leaves
                    // the field's snapshot unchanged.
                    val field = effect.valueField
                    submitFormValuesUseCase.validate(screen, listOf(field)).toObservable().onErrorReturn { throwable: Throwable ->
                        ValidationResult.ValidationError(throwable.message)
                    }.flatMap { result: ValidationResult ->
                        if (result is ValidationResult.Valid) {
                            Observable.just<Action>(Action.StoreLastSavedValues(listOf(field)))
                        } else {
                            Observable.just<Action>(Action.ValidateValueField(field))
                        }
                    }
                } else {
                    // Without auto-save the field is only checked locally, and its value is not
                    // saved.
                    Observable.just<Action>(Action.ValidateValueField(effect.valueField))
                }
        }
    }

    /**
     * Pure except for two branches: the revert branch writes saved values back into the field
     * objects, and the PreviousStep branch can send a quit event. A branch that does not apply
     * returns the incoming state object.
     */
    private fun reduce(state: State, action: Action): State {
        return when (action) {
            is Action.Loading ->
                State.Empty
            is Action.Error ->
                State.Error(action.error)
            is Action.InitForm ->
                if (action.form.steps.isNotEmpty()) {
                    val form = action.form
                    // The snapshot records every field's value at load time, so a freshly loaded
                    // form has no unsaved changes.
                    val lastSavedValues = form.fields.map { it to it.value }.toIdentityHashMap()
                    // The new Content starts on step 0 with no errors, no delta and no submission
                    // running.
                    State.Content(form, 0, action.autoSaveValues, action.quitWithConfirmation, lastSavedValues, emptyMap(), areAllFieldsEmpty(form), isStepEmpty(form, 0), null, false)
                } else {
                    // A form with no steps is treated as a load failure, which also keeps
                    // isStepEmpty(form, 0) from indexing an empty list.
                    State.Error(formResourceProvider.title)
                }
            is Action.NextStep ->
                (state as? State.Content)?.takeIf { it.currentStep < it.form.steps.size - 1 }?.run {
                    // Only moves forward while a later step exists. Inside takeIf, isNextEnabled
                    // is still the old value. Example: on step 0 with isNextEnabled true, if step
                    // 1 has an invalid field, the result has currentStep 1, isNextEnabled false
                    // and delta {ClearDelta, ValidityDelta}.
                    val isStepEmpty = isStepEmpty(form, currentStep + 1)
                    copy(currentStep = currentStep + 1, isNextEnabled = isStepEmpty, delta = setOfNotNull(FieldsDelta.ClearDelta, takeIf { isNextEnabled != isStepEmpty }?.let { FieldsDelta.ValidityDelta }))
                } ?: state
            is Action.PreviousStep ->
                (state as? State.Content)?.takeIf { it.currentStep > 0 }?.run {
                    // Mirror of NextStep. When already on step 0, or when there is no Content, the
                    // run block below is taken instead.
                    val isStepEmpty = isStepEmpty(form, currentStep - 1)
                    copy(currentStep = currentStep - 1, isNextEnabled = isStepEmpty, delta = setOfNotNull(FieldsDelta.ClearDelta, takeIf { isNextEnabled != isStepEmpty }?.let { FieldsDelta.ValidityDelta }))
                } ?: run {
                    // Going back from the first step quits the form
                    quitEvents.setValue(Event(if (hasUnsavedChanges()) QuitEvent.Quitting else QuitEvent.NotQuitting))

                    // The quit event above is sent with setValue, which delivers at once and must
                    // run on the main thread. PreviousStep is emitted with Observable.just, so
                    // this runs on the thread that pushed the effect. The state itself is returned
                    // unchanged.
                    state
                }
            is Action.ValidateValueField ->
                (state as? State.Content)?.let { content ->
                    val field = action.valueField
                    // Errors are replaced per position: an invalid field with a message stores
                    // that message, any other case clears it, and a field not found in the steps
                    // leaves the map as it was.
                    var newFieldsErrors = content.fieldsErrors
                    val position = findPosition(content.form, field)
                    if (position != null) {
                        val errors = newFieldsErrors.toMutableMap()
                        val isValid = field.isValid
                        val errorMessage = field.errorMessage
                        if (!isValid && errorMessage != null) {
                            errors[position] = errorMessage
                        } else {
                            errors.remove(position)
                        }
                        newFieldsErrors = errors
                    }
                    // Both flags are recomputed from the live field objects, not from the errors
                    // map, so they follow the values the fields hold now.
                    val isSubmissionEnabled = areAllFieldsEmpty(content.form)
                    val isNextEnabled = isStepEmpty(content.form, content.currentStep)
                    // Example: a field at (0,2) turns invalid with message m while every other
                    // field is valid. The result is fieldsErrors {(0,2)=m}, both flags false, and
                    // delta {FieldsErrorsDelta({(0,2)}), ErrorsChangedDelta, ValidityDelta}.
                    content.copy(fieldsErrors = newFieldsErrors, isSubmissionEnabled = isSubmissionEnabled, isNextEnabled = isNextEnabled, delta = setOfNotNull(computeErrorsDelta(content, newFieldsErrors), takeIf { content.isSubmissionEnabled != isSubmissionEnabled }?.let { FieldsDelta.ErrorsChangedDelta }, takeIf { content.isNextEnabled != isNextEnabled }?.let { FieldsDelta.ValidityDelta }))
                } ?: state
            is Action.RevertLastSavedValues -> {
                // Writes the snapshot back into each listed field object and collects the
                // positions that actually changed, in the order the fields are given.
                val content = state as? State.Content ?: return state
                val setChanged: LinkedHashSet<FormItemPosition> = linkedSetOf()
                effect@ for (field in action.valueFields) {
                    // containsKey separates a field saved as null from one that was never
                    // snapshotted; a field without a snapshot is left as it is.
                    if (!content.lastSavedValues.containsKey(field)) continue@effect
                    val lastSavedValue = content.lastSavedValues[field]
                    if (field.value != lastSavedValue) {
                        // The snapshot value was stored from this same field object, so the
                        // unchecked cast writes back a value of the field's own type.
                        @Suppress("UNCHECKED_CAST")
                        (field as ValueField<Any?>).value = lastSavedValue
                        val position = findPosition(content.form, field)
                        if (position != null) setChanged.add(position)
                    }
                }

                // When nothing changed, errors and flags are kept. The empty delta makes this
                // Content compare equal to the previous one, so distinctUntilChanged drops it.
                if (setChanged.isEmpty()) {
                    content.copy(delta = emptySet())
                } else {
                    // A revert clears every error, and computeErrorsDelta reports each position
                    // that had one before.
                    val newFieldsErrors = emptyMap<FormItemPosition, String>()
                    val isSubmissionEnabled = areAllFieldsEmpty(content.form)
                    val isNextEnabled = isStepEmpty(content.form, content.currentStep)
                    // The FieldsValuesDelta that is always present here guarantees the state is
                    // emitted.
                    val delta = setOfNotNull(FieldsDelta.FieldsValuesDelta(setChanged), computeErrorsDelta(content, newFieldsErrors), takeIf { content.isSubmissionEnabled != isSubmissionEnabled }?.let { FieldsDelta.ErrorsChangedDelta }, takeIf { content.isNextEnabled != isNextEnabled }?.let { FieldsDelta.ValidityDelta })
                    content.copy(fieldsErrors = newFieldsErrors, isSubmissionEnabled = isSubmissionEnabled, isNextEnabled = isNextEnabled, delta = delta)
                }
            }
            is Action.StoreLastSavedValues -> {
                val content = state as? State.Content ?: return state
                // A new IdentityHashMap is built so the previous state's snapshot is not modified.
                // The listed fields overwrite or add their current values.
                val mapChanged: IdentityHashMap<ValueField<*>, Any?> = IdentityHashMap()
                mapChanged.putAll(content.lastSavedValues)
                action.valueFields.forEach { mapChanged[it] = it.value }
                // Only isSubmissionEnabled is recomputed; errors, step and isNextEnabled are kept.
                // SubmittingDelta marks the end of a running submission, which this Action closes
                // by setting isSubmitting to false.
                val isSubmissionEnabled = areAllFieldsEmpty(content.form)
                val delta = setOfNotNull(takeIf { content.isSubmitting }?.let { FieldsDelta.SubmittingDelta }, takeIf { content.isSubmissionEnabled != isSubmissionEnabled }?.let { FieldsDelta.ErrorsChangedDelta })

                content.copy(lastSavedValues = mapChanged, isSubmissionEnabled = isSubmissionEnabled, delta = delta, isSubmitting = false)
            }
            is Action.NavigateToFirstErrorField -> {
                val content = state as? State.Content
                if (content != null && action.fieldsError.isNotEmpty()) {
                    val errorFields = action.fieldsError
                    // Position of the first form item that has an error
                    var firstErrorPosition: FormItemPosition? = null
                    // Scans steps and items in display order and stops at the first item that is,
                    // by reference, a key with a non-null message.
                    steps@ for ((stepIndex, step) in content.form.steps.withIndex()) {
                        for ((itemIndex, item) in step.items.withIndex()) {
                            if (errorFields.entries.filter { it.value != null }.any { item === it.key }) {
                                firstErrorPosition = FormItemPosition(stepIndex, itemIndex)
                                break@steps
                            }
                        }
                    }
                    // If no error field sits in any step, the current step is kept.
                    val firstStepWithError = firstErrorPosition?.stepIndex ?: content.currentStep
                    // The new errors map replaces the old one entirely. It holds every error field
                    // that has a position, so errors on fields outside the steps are dropped.
                    val newFieldsErrors = errorFields.toList().mapNotNull { (field, error) ->
                        findPosition(content.form, field)?.let { position -> position to error }
                    }.toMap()
                    val isSubmissionEnabled = areAllFieldsEmpty(content.form)
                    val isNextEnabled = isStepEmpty(content.form, firstStepWithError)
                    // Example: submitting from step 2 with the first failing field at (0,3) moves
                    // to step 0. The delta gets ClearDelta for the step change, the changed error
                    // positions and SubmittingDelta, and isNextEnabled is recomputed for step 0.
                    val delta = setOfNotNull(takeIf { content.currentStep != firstStepWithError }?.let { FieldsDelta.ClearDelta }, computeErrorsDelta(content, newFieldsErrors), takeIf { content.isSubmitting }?.let { FieldsDelta.SubmittingDelta }, takeIf { content.isSubmissionEnabled != isSubmissionEnabled }?.let { FieldsDelta.ErrorsChangedDelta }, takeIf { content.isNextEnabled != isNextEnabled }?.let { FieldsDelta.ValidityDelta })

                    content.copy(currentStep = firstStepWithError, fieldsErrors = newFieldsErrors, isSubmissionEnabled = isSubmissionEnabled, isNextEnabled = isNextEnabled, delta = delta, isSubmitting = false)
                } else {
                    state
                }
            }
            is Action.HideSubmitting ->
                (state as? State.Content)?.let { content ->
                    val isSubmissionEnabled = areAllFieldsEmpty(content.form)
                    // Ends a submission without saving. SubmittingDelta is added only when a
                    // submission was actually running.
                    val delta = setOfNotNull(takeIf { content.isSubmitting }?.let { FieldsDelta.SubmittingDelta }, takeIf { content.isSubmissionEnabled != isSubmissionEnabled }?.let { FieldsDelta.ErrorsChangedDelta })
                    content.copy(isSubmitting = false, isSubmissionEnabled = isSubmissionEnabled, delta = delta)
                } ?: state
            is Action.ShowSubmitting ->
                (state as? State.Content)?.let { content ->
                    val delta = setOfNotNull(takeIf { !content.isSubmitting }?.let { FieldsDelta.SubmittingDelta }, takeIf { content.isSubmissionEnabled }?.let { FieldsDelta.ErrorsChangedDelta })

                    // Submission stays disabled while a request runs. ErrorsChangedDelta is added
                    // only if submission was enabled before, matching the other branches, which
                    // add it whenever isSubmissionEnabled flips.
                    content.copy(isSubmitting = true, isSubmissionEnabled = false, delta = delta)
                } ?: state
        }
    }

    /**
     * Initializing is the scan seed, Empty marks a load in progress, Error a failed load, and
     * Content a loaded form.
     */
    sealed class State {
        object Empty : State()

        object Initializing : State()

        /**
         * fieldsErrors is keyed by FormItemPosition (step, item). delta lists what changed against
         * the previous Content and is null right after loading. Equality, used to drop repeated
         * states, compares lastSavedValues as IdentityHashMap.equals does, by reference of keys
         * and values.
         */
        data class Content(
            val form: Form,
            val currentStep: Int,
            val autoSaveValues: Boolean,
            val quitWithConfirmation: Boolean,
            val lastSavedValues: IdentityHashMap<ValueField<*>, Any?>,
            val fieldsErrors: Map<FormItemPosition, String>,
            val isSubmissionEnabled: Boolean,
            val isNextEnabled: Boolean,
            val delta: Set<FieldsDelta>?,
            val isSubmitting: Boolean
        ) : State()

        data class Error(
            val message: String
        ) : State()
    }

    /**
     * Reducer branches that update a Content build its delta from these. ClearDelta marks a step
     * change, ValidityDelta an isNextEnabled flip, ErrorsChangedDelta an isSubmissionEnabled flip
     * and SubmittingDelta an isSubmitting flip. The two position sets name changed errors and
     * reverted values.
     */
    sealed class FieldsDelta {
        object ClearDelta : FieldsDelta()
        object ErrorsChangedDelta : FieldsDelta()
        object ValidityDelta : FieldsDelta()
        object SubmittingDelta : FieldsDelta()

        data class FieldsErrorsDelta(val positions: Set<FormItemPosition>) : FieldsDelta()
        data class FieldsValuesDelta(val positions: Set<FormItemPosition>) : FieldsDelta()
    }

    /**
     * Input of reduce; in this class, all of them are produced by sideEffects.
     */
    sealed class Action {
        object PreviousStep : Action()
        object NextStep : Action()

        object Loading : Action()

        object ShowSubmitting : Action()
        object HideSubmitting : Action()

        data class Error(val error: String) : Action()
        data class ValidateValueField(val valueField: ValueField<*>) : Action()
        data class InitForm(val form: Form, val autoSaveValues: Boolean, val quitWithConfirmation: Boolean) : Action()
        data class StoreLastSavedValues(val valueFields: List<ValueField<*>>) : Action()
        data class RevertLastSavedValues(val valueFields: List<ValueField<*>>) : Action()
        /**
         * Keys are matched against form items by reference, not by equals.
         */
        data class NavigateToFirstErrorField(val fieldsError: IdentityHashMap<ValueField<*>, String>) : Action()
    }

    /**
     * Requests pushed into effects; sideEffects turns each one into a stream of Actions.
     */
    sealed class Effect {
        data class Init(val autoSaveValues: Boolean, val quitWithConfirmation: Boolean, val params: Any?) : Effect()
        data class HandleValueChanged(val valueField: ValueField<*>, val autoSaveValues: Boolean, val lastSavedValues: IdentityHashMap<ValueField<*>, Any?>?) : Effect()
        data class HandleSubmissionButtonClicked(val action: SubmissionAction) : Effect()
        data class HandleInternalNavigationButtonClicked(val action: InternalNavigationAction) : Effect()
        data class HandleCancelButtonClicked(val action: CancelAction) : Effect()
    }

    /**
     * Sent on the quit channel: Quitting when hasUnsavedChanges was true at that moment,
     * NotQuitting otherwise.
     */
    sealed class QuitEvent {
        object NotQuitting : QuitEvent()
        object Quitting : QuitEvent()
    }

    sealed class Message {
        data class ShowMessage(val message: String) : Message()
    }
}
