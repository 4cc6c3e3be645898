/*
 * Drives a premium subscription confirmation screen as a one-way stream. refresh pushes a Refresh
 * effect into a subject. sideEffects turns it into actions by checking the receipt, or by skipping
 * the check when no user is connected. reduce folds each action into a screen State exposed as
 * LiveData. Success, tracking, navigation and error steps of the receipt check go to handler
 * objects that receive this view model and the effect, while navigate, quit and quitWithCancel
 * publish Event-wrapped NavigationEvents on a separate channel.
 */
package fr.m6.m6replay.feature.premium.presentation.subscription.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import confirmation.ConfirmationResourceManager
import app.premium.confirmation2.ConfirmationTrackingHandler
import app.premium.confirmation2.HeaderInfo
import app.premium.confirmation2.ReceiptErrorHandler
import app.premium.confirmation2.SubscriptionNavigationHandler
import app.premium.confirmation2.SubscriptionSuccessHandler
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.CheckReceiptException
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.CheckReceiptUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.ClearOrphanPurchaseUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.ReportOrphanPurchaseRetrievalErrorUseCase
import fr.m6.m6replay.util.Origin
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import event.Event
import livedata.toLiveData
import premium.PremiumLoginRequest
import premium.PremiumQuitRequest
import tagging.TaggingPlan
import fr.m6.m6replay.user.UserManager2
import javax.inject.Inject

/**
 * reportOrphanPurchaseRetrievalErrorUseCase and saveFieldsUseCase are internal rather than
 * private, so code elsewhere in the module can reach them through an instance.
 * clearOrphanPurchaseUseCase is reachable from outside only through the companion's
 * clearOrphanPurchase.
 */
class PremiumConfirmationViewModel @Inject constructor(
    private val checkReceiptUseCase: CheckReceiptUseCase,
    private val userManager: UserManager2,
    private val resourceManager: ConfirmationResourceManager,
    private val clearOrphanPurchaseUseCase: ClearOrphanPurchaseUseCase,
    internal val reportOrphanPurchaseRetrievalErrorUseCase: ReportOrphanPurchaseRetrievalErrorUseCase,
    internal val saveFieldsUseCase: SaveFieldsUseCase,
    private val taggingPlan: TaggingPlan
) : ViewModel() {

    /**
     * Navigation requests published through navigationEvents; Login covers both login and
     * registration, told apart by the request's isRegister flag.
     */
    sealed class NavigationEvent {
        data class Quit(val request: PremiumQuitRequest) : NavigationEvent()
        data class Login(val request: PremiumLoginRequest) : NavigationEvent()
    }

    /**
     * A button on a NotConnected screen; its navigation value is what the screen passes back to
     * navigate, and description is null when the button has no explanatory text.
     */
    data class ActionButton(
        val description: String?,
        val text: String,
        val navigation: Navigation
    ) {
        enum class Navigation {
            LOGIN, REGISTER
        }
    }

    /**
     * Intermediate results of sideEffects, consumed only by reduce; each carries the params so the
     * reducer can build a full state without reading them from the previous state.
     */
    sealed class Action {
        data class Loading(val params: PremiumConfirmationParams) : Action()
        /**
         * isUnrecoverableOrphan is read only when error is not a CheckReceiptException, because
         * reduce tests the exception type first.
         */
        data class Error(
            val params: PremiumConfirmationParams,
            val error: Throwable?,
            val isUnrecoverableOrphan: Boolean = false
        ) : Action()
        data class ContentNotLogged(val params: PremiumConfirmationParams) : Action()
        data class ContentLogged(val params: PremiumConfirmationParams) : Action()
        data class ConfirmPassword(val params: PremiumConfirmationParams) : Action()
    }

    /**
     * Implemented by every State except Initial, so reloadIfConnected, quit and quitWithCancel can
     * recover params from whatever screen is shown and do nothing while the state is still
     * Initial.
     */
    interface ParamsProvider {
        val params: PremiumConfirmationParams
    }

    /**
     * Shared by the states that draw a header; Loading is the only params-carrying state without
     * one.
     */
    interface HeaderProvider {
        val headerInfo: HeaderInfo
        val v4AccentColor: Int?
    }

    /**
     * All states but the Initial object are data classes, so distinctUntilChanged in the state
     * pipeline drops a new state equal field by field to the previous one.
     */
    sealed class State {
        object Initial : State()

        data class Loading(override val params: PremiumConfirmationParams) : State(), ParamsProvider
        data class Error(
            override val params: PremiumConfirmationParams,
            override val headerInfo: HeaderInfo,
            override val v4AccentColor: Int?,
            val message: String,
            val actionText: String,
            val canRetry: Boolean
        ) : State(), ParamsProvider, HeaderProvider
        data class SuccessGeneric(
            override val params: PremiumConfirmationParams,
            override val headerInfo: HeaderInfo,
            override val v4AccentColor: Int?,
            val description: String,
            val features: List<String>,
            val buttonText: String,
            val v4FeaturesColor: Int?,
            val footerText: String?
        ) : State(), ParamsProvider, HeaderProvider
        data class SuccessSpecific(
            override val params: PremiumConfirmationParams,
            override val headerInfo: HeaderInfo,
            override val v4AccentColor: Int?,
            val description: String,
            val imageKey: String?,
            val imageCaption: String?,
            val footerText: String?
        ) : State(), ParamsProvider, HeaderProvider
        data class NotConnected(
            override val params: PremiumConfirmationParams,
            override val headerInfo: HeaderInfo,
            override val v4AccentColor: Int?,
            val description: String,
            val footerText: String?,
            val primaryActionButton: ActionButton,
            val secondaryActionButton: ActionButton
        ) : State(), ParamsProvider, HeaderProvider
    }

    /**
     * Refresh is the only effect kind, pushed by refresh.
     */
    sealed class Effect {
        data class Refresh(val params: PremiumConfirmationParams) : Effect()
    }

    private val disposables = CompositeDisposable()
    /**
     * Must stay declared above state, whose initializer chains on it; Kotlin runs property
     * initializers in textual order, so moving it below would leave it null when state is built.
     */
    private val refreshEvents = PublishSubject.create<Effect>()

    private fun sideEffects(effect: Effect): Observable<Action> = when (effect) {
        is Effect.Refresh -> {
            // Without a connected user the receipt is not checked at all; a single
            // ContentNotLogged action goes straight to the reducer.
            if (userManager.isConnected()) {
                val receipt = effect.params.receiptModel
                // This when expression has no else branch, so a new PremiumReceiptModel subtype
                // will not compile until it gets a Source here; Partner maps to PartnerOffers and
                // carries no receipt data.
                val source = when (receipt) {
                    is PremiumReceiptModel.RaldaVia -> CheckReceiptUseCase.Param.Source.RaldaVia(
                        receipt.receipt,
                        receipt.purchase,
                        receipt.isUpgrade,
                        receipt.isRetrieve,
                        receipt.isDeferred
                    )
                    is PremiumReceiptModel.Coupon -> CheckReceiptUseCase.Param.Source.Coupon(receipt.receipt)
                    is PremiumReceiptModel.Partner -> CheckReceiptUseCase.Param.Source.PartnerOffers
                    is PremiumReceiptModel.MiroTra -> CheckReceiptUseCase.Param.Source.MiroTra(receipt.miroTraCode)
                }

                // Order matters: doOnSuccess runs SubscriptionSuccessHandler on the raw check
                // result before the tracking and navigation handlers map it to actions. startWith
                // makes Loading the first action of every refresh. onErrorReturn sits last, so a
                // failure anywhere above, including inside the handlers, becomes one final action
                // from ReceiptErrorHandler and ends only this inner stream, not the outer state
                // pipeline.
                checkReceiptUseCase.apply(
                    CheckReceiptUseCase.Param(
                        effect.params.offer,
                        receipt.variantId,
                        receipt.pspCode,
                        source
                    )
                ).doOnSuccess(SubscriptionSuccessHandler(this))
                    .toObservable()
                    .switchMap(ConfirmationTrackingHandler(this, effect))
                    .switchMap(SubscriptionNavigationHandler(effect, this))
                    .startWith(Action.Loading(effect.params))
                    .onErrorReturn(ReceiptErrorHandler(effect, this))
            } else {
                Observable.just(Action.ContentNotLogged(effect.params))
            }
        }
    }

    /**
     * A mapping from action to state except for the tagging calls, which fire here and therefore
     * only when an action is reduced; the previous state is consulted only for ContentNotLogged
     * and ContentLogged.
     */
    private fun reduce(state: State, action: Action): State =
        when (action) {
            is Action.Loading -> {
                State.Loading(action.params)
            }
            is Action.Error -> {
                // Error screens get only the logo; the title and image slots stay null.
                val headerInfo = HeaderInfo(
                    action.params.offer.extra?.logoPath,
                    null,
                    null
                )

                // Branch order matters: a CheckReceiptException is classified by its type first,
                // so its isUnrecoverableOrphan flag is never read.
                when {
                    action.error is CheckReceiptException -> {
                        when (action.error.type) {
                            // A subscription conflict is shown as a generic success screen with
                            // the account email description, logged title and logged button text
                            // rather than as an error.
                            CheckReceiptException.Type.SUBSCRIPTION_CONFLICT -> createState(action.params, true)
                            // Expired receipts and unrecoverable orphans set canRetry to false,
                            // which makes reloadIfConnected quit instead of refreshing; every
                            // other error allows a retry.
                            CheckReceiptException.Type.RECEIPT_EXPIRED -> State.Error(
                                action.params,
                                headerInfo,
                                action.params.getAccentColor(),
                                resourceManager.getExpiredTitle(),
                                resourceManager.getRetryMessage(),
                                false
                            )
                            else -> {
                                State.Error(
                                    action.params,
                                    headerInfo, action.params.getAccentColor(),
                                    resourceManager.getErrorTitle(),
                                    resourceManager.getErrorMessage(),
                                    true
                                )
                            }
                        }
                    }
                    action.isUnrecoverableOrphan -> State.Error(
                        action.params,
                        headerInfo, action.params.getAccentColor(),
                        resourceManager.getUnrecoverableTitle(),
                        resourceManager.getRetryMessage(),
                        false
                    )
                    else -> State.Error(
                        action.params,
                        headerInfo, action.params.getAccentColor(),
                        resourceManager.getErrorTitle(),
                        resourceManager.getErrorMessage(),
                        true
                    )
                }
            }
            is Action.ContentNotLogged -> {
                // A repeated ContentNotLogged keeps the existing screen and does not report the
                // not-logged tag twice; it also leaves a NotConnected screen built by
                // ConfirmPassword unchanged.
                if (state !is State.NotConnected) {
                    taggingPlan.reportPremiumConfirmationNotLogged(action.params.offer, action.params.legacyMedia?.programCode, Origin.DEEPLINK)
                    val headerInfo = createHeaderInfo(action.params, false)
                    // Registration is the primary button here; ConfirmPassword swaps the order and
                    // puts login first.
                    State.NotConnected(
                        action.params,
                        headerInfo, action.params.getAccentColor(),
                        resourceManager.getContentLoggedMessage(),
                        null,
                        ActionButton(
                            null,
                            resourceManager.getRegisterFallbackText(),
                            ActionButton.Navigation.REGISTER
                        ),
                        ActionButton(
                            resourceManager.getLoginDescription(),
                            resourceManager.getLoginText(),
                            ActionButton.Navigation.LOGIN
                        )
                    )
                } else {
                    state
                }
            }
            is Action.ContentLogged -> {
                // Keep the current state when the matching success screen is already shown
                if ((action.params.legacyMedia == null && state !is State.SuccessGeneric) ||
                    (action.params.legacyMedia != null && state !is State.SuccessSpecific)
                ) {
                    // Reported only when the success screen kind changes, so a refresh landing on
                    // the same kind does not report it again.
                    taggingPlan.reportPremiumConfirmationLogged(action.params.offer, action.params.legacyMedia?.programCode, Origin.DEEPLINK)

                    createState(action.params, false)
                } else {
                    state
                }
            }
            is Action.ConfirmPassword -> {
                // Unlike ContentNotLogged, this replaces any previous state, including an existing
                // NotConnected one.
                State.NotConnected(
                    action.params,
                    createHeaderInfo(action.params, false),
                    action.params.getAccentColor(),
                    resourceManager.getConfirmPasswordTitle(),
                    null,
                    ActionButton(null, resourceManager.getLoginPromptText(), ActionButton.Navigation.LOGIN),
                    ActionButton(
                        resourceManager.getRegisterDescription(),
                        resourceManager.getRegisterFallbackText(),
                        ActionButton.Navigation.REGISTER
                    )
                )
            }
        }

    /**
     * Builds the success screen. forceLoggedMessage is true only for a subscription conflict; it
     * switches the description to the account email text and the header to the logged title, and
     * always yields SuccessGeneric even when legacyMedia is present.
     */
    private fun createState(
        params: PremiumConfirmationParams,
        forceLoggedMessage: Boolean
    ): State {
        val isCoupon = params.receiptModel is PremiumReceiptModel.Coupon
        val description = if (forceLoggedMessage) {
            // getAccount may return null, in which case a null email is passed to
            // formatEmailDescription.
            val user = userManager.getAccount()
            resourceManager.formatEmailDescription(user?.email)
        } else {
            // The offer's claimDescription wins over both fallbacks. For example, a coupon receipt
            // with no claimDescription gets the coupon text, and any other receipt gets the
            // default text.
            params.offer.extra?.claimDescription ?: if (isCoupon) {
                resourceManager.getCouponDescription()
            } else {
                resourceManager.getDefaultDescription()
            }
        }

        val mediaProposition = params.legacyMedia
        // Worked case: a non-coupon receipt with legacyMedia and no conflict gives SuccessSpecific
        // with the program image URL and title. The same receipt under a conflict gives
        // SuccessGeneric with an empty feature list and the logged button text.
        return if (mediaProposition != null && !forceLoggedMessage) {
            State.SuccessSpecific(
                params,
                createHeaderInfo(params, forceLoggedMessage),
                params.getAccentColor(),
                description,
                mediaProposition.programMainImage?.url,
                mediaProposition.programTitle,
                null
            )
        } else {
            // Feature titles are listed only for coupon receipts; the features colour comes from
            // the theme's t1Color and is null without an extra or theme.
            State.SuccessGeneric(
                params,
                createHeaderInfo(params, forceLoggedMessage),
                params.getAccentColor(),
                description,
                if (isCoupon) params.offer.features.map { feature -> feature.title } else emptyList(),
                if (forceLoggedMessage)
                    resourceManager.getLoggedButtonText()
                else
                    resourceManager.getDefaultButtonText(),
                params.offer.extra?.theme?.t1Color,
                null
            )
        }
    }

    /**
     * Null whenever the offer has no extra or no theme.
     */
    private fun PremiumConfirmationParams.getAccentColor(): Int? = offer.extra?.theme?.h1Color

    /**
     * switchMap drops an in-flight receipt check when a newer refresh arrives, so only the latest
     * refresh's actions reach the reducer. scan emits Initial before any action, and
     * distinctUntilChanged keeps identical consecutive states from reaching observers.
     */
    val state: LiveData<State> = refreshEvents
        .switchMap(::sideEffects)
        .scan(State.Initial, ::reduce)
        .distinctUntilChanged()
        .toLiveData(disposables, true)

    /**
     * Set through .value, which LiveData accepts only on the main thread, so navigate, quit and
     * quitWithCancel must be called there; each emission is a fresh Event.
     */
    internal val navigationEvents = MutableLiveData<Event<NavigationEvent>>()
    val exposedNavigationEvents: LiveData<Event<NavigationEvent>> = navigationEvents

    /**
     * Title priority is the logged title when forced, then the not-connected title when no user is
     * connected at reduce time, then the offer's claimTitle, then the default. The image is the
     * first mosaic key, or null when that list is absent or empty.
     */
    private fun createHeaderInfo(params: PremiumConfirmationParams, forceLoggedMessage: Boolean) = HeaderInfo(
        params.offer.extra?.logoPath,
        if (forceLoggedMessage) {
            resourceManager.getLoggedTitle()
        } else if (!userManager.isConnected()) {
            resourceManager.getNotConnectedTitle()
        } else {
            params.offer.extra?.claimTitle ?: resourceManager.getDefaultTitle()
        },
        params.offer.extra?.mosaicImageKeys?.firstOrNull()
    )

    /**
     * Both buttons produce a Login event whose requests differ only in isRegister; offer and
     * fields come from the NotConnected state passed in, not from state.value.
     */
    fun navigate(navigation: ActionButton.Navigation, notConnected: State.NotConnected) = when (navigation) {
        ActionButton.Navigation.LOGIN ->
            NavigationEvent.Login(
                PremiumLoginRequest(
                    isRegister = false,
                    redirectIfAccess = false,
                    offer = notConnected.params.offer,
                    fields = notConnected.params.fields,
                    hasSubscriptionConfirmed = false
                )
            )
        ActionButton.Navigation.REGISTER ->
            NavigationEvent.Login(
                PremiumLoginRequest(
                    isRegister = true,
                    redirectIfAccess = false,
                    offer = notConnected.params.offer,
                    fields = notConnected.params.fields,
                    hasSubscriptionConfirmed = false
                )
            )
    }.let { event ->
        navigationEvents.value = Event(event)
    }

    fun refresh(params: PremiumConfirmationParams) {
        refreshEvents.onNext(Effect.Refresh(params))
    }

    /** Refreshes with the current state's params; an error that cannot be retried quits instead. */
    fun reloadIfConnected() {
        // The Initial state is not a ParamsProvider, so nothing happens before the first refresh;
        // a Loading state re-issues its own params, restarting the check through switchMap.
        val current = state.value as? ParamsProvider ?: return
        if (current is State.Error && !current.canRetry) quit() else refresh(current.params)
    }

    /**
     * Disposes what was added to the composite handed to toLiveData for the state pipeline.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Does nothing while the state is Initial; otherwise leaves with redirectToContent true, the
     * only difference from quitWithCancel.
     */
    fun quit() {
        (state.value as? ParamsProvider)?.let { params ->
            navigationEvents.value = Event(
                NavigationEvent.Quit(
                    PremiumQuitRequest(
                        false,
                        redirectToContent = true,
                        offer = params.params.offer
                    )
                )
            )
        }
    }

    /**
     * Same as quit but with redirectToContent false; also does nothing while the state is Initial.
     */
    fun quitWithCancel() {
        (state.value as? ParamsProvider)?.let { params ->
            navigationEvents.value = Event(
                NavigationEvent.Quit(
                    PremiumQuitRequest(
                        false,
                        redirectToContent = false,
                        offer = params.params.offer
                    )
                )
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * A companion object can read its class's private members, which lets callers outside the
         * class run the private clearOrphanPurchaseUseCase on a given instance.
         */
        fun clearOrphanPurchase(viewModel: PremiumConfirmationViewModel) {
            viewModel.clearOrphanPurchaseUseCase.execute()
        }
    }
}
