/*
 * Runs a premium purchase confirmation screen as a small unidirectional state machine. The screen
 * pushes Effect.Refresh into effectSubject; sideEffects turns each effect into a stream of Actions
 * by checking, in order, whether the user is logged in, whether the offer is already purchased,
 * and otherwise validating the receipt or coupon with the server, saving or clearing the pending
 * orphan purchase along the way. reduce folds those Actions into a State, starting from
 * NotInitialized, and distinct states reach the screen as LiveData. Navigation travels separately
 * through events as Event-wrapped NavigationEvents, posted after a standalone check succeeds or
 * when the user validates. The Rx chain is held in compositeDisposable, which onCleared disposes.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan
import com.obnomex.shared.common.component.monetization.MonetizationModel
import monetization.MonetizationProvider as MonetizationModelProvider
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumConfirmationParams
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumLoginRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumQuitRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumReceiptModel
import fr.m6.m6replay.feature.premium.data.api.PremiumApiErrorException
import fr.m6.m6replay.feature.premium.data.subscription.model.SubscriptionWarning
import fr.m6.m6replay.feature.premium.domain.usecase.CheckReceiptUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.IsOfferPurchasedUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.ClearOrphanPurchaseUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.ReportOrphanPurchaseRetrievalErrorUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.SaveOrphanPurchaseUseCase
import fr.m6.m6replay.inappbilling.InAppBillingException
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import fr.m6.m6replay.util.Origin
import event.Event
import fr.m6.m6replay.common.rx.subscribeToLiveData

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

internal class PremiumConfirmationViewModel(
        private val checkReceiptUseCase: CheckReceiptUseCase,
        private val isOfferPurchasedUseCase: IsOfferPurchasedUseCase,
        val userManager: UserManager2,
        private val resourceManager: PremiumConfirmationResourceManager,
        private val monetizationModelProvider: MonetizationModelProvider,
        private val saveOrphanPurchaseUseCase: SaveOrphanPurchaseUseCase,
        private val clearOrphanPurchaseUseCase: ClearOrphanPurchaseUseCase,
        private val reportOrphanPurchaseRetrievalErrorUseCase: ReportOrphanPurchaseRetrievalErrorUseCase,
        private val taggingPlan: SubscriptionFlowTaggingPlan
) : ViewModel() {

    /**
     * Owns the subscription behind state; it is disposed only in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * A PublishSubject replays nothing, so only effects sent after the chain below has subscribed
     * reach sideEffects.
     */
    val effectSubject = PublishSubject.create<Effect>()
    /**
     * flatMap, not switchMap, so if two Refresh effects overlap, the actions of an earlier check
     * can still arrive after those of a later one. scan seeds the fold with NotInitialized, and
     * distinctUntilChanged drops states equal to the previous one, which data classes compare by
     * value.
     */
    val state = effectSubject
            .flatMap { sideEffects(it) }
            .scan(State.NotInitialized as State) { state, action -> reduce(state, action) }
            .distinctUntilChanged()
            .subscribeToLiveData(compositeDisposable)

    val _events = MutableLiveData<Event<NavigationEvent>>()
    val events = _events as LiveData<Event<NavigationEvent>>

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * Maps one effect to zero or more actions. Errors are turned into Action.Error with
     * onErrorReturn, so a failed check never terminates the shared state stream.
     */
    private fun sideEffects(effect: Effect): Observable<Action> {
        return when (effect) {
            is Effect.Refresh -> {
                // If user is not connected, don't need to check receipt against our server
                if (!userManager.isConnected()) {
                    // Logged out: an in-app receipt is stored as an orphan purchase before showing
                    // the logged-out content; a coupon stores nothing.
                    savePendingOfferIfNeeded(effect.params)
                    Observable.just(Action.ContentNotLogged(effect.params))
                } else if (isOfferPurchasedUseCase.execute(effect.params.offer)) {
                    // The offer is already owned, so any stored orphan purchase is dropped and no
                    // receipt is sent to the server.
                    clearPendingOffer()
                    // If offer is purchased, don't need to check receipt against our server
                    Observable.just(Action.ContentLogged(effect.params))
                } else {
                    val receiptModel = effect.params.receiptModel

                    // With a null error and both flags false, reduce falls through to the generic
                    // error message.
                    if (receiptModel == null) {
                        // We should have a receipt model for any other case
                        Observable.just(Action.Error(effect.params, null, false, false))
                    } else {
                        // Save pending offer
                        savePendingOfferIfNeeded(effect.params)

                        // Check first with our server the validity of the in-app receipt or coupon
                        // and then add the offer information to the decoration.
                        val type = when (receiptModel) {
                            is PremiumReceiptModel.InAppBilling -> {
                                // isDeferred is always false on this path; the other flags are
                                // copied from the receipt model.
                                CheckReceiptUseCase.Param.Type.InAppBilling(
                                        variantId = receiptModel.variantId,
                                        pspCode = receiptModel.pspCode,
                                        inAppPurchase = receiptModel.inAppPurchase,
                                        isUpgrade = receiptModel.isUpgrade,
                                        isRetrieve = receiptModel.isRetrieve,
                                        isDeferred = false
                                )
                            }
                            is PremiumReceiptModel.Coupon -> {
                                // Coupons carry only the variant and PSP code; the coupon itself
                                // travels as the receipt in the parameter below.
                                CheckReceiptUseCase.Param.Type.Coupon(receiptModel.variantId, receiptModel.pspCode)
                            }
                        }

                        val checkReceiptParam = CheckReceiptUseCase.Param(
                                offer = effect.params.offer,
                                receipt = receiptModel.receipt,
                                type = type
                        )
                        // Emits Loading first through startWith, then exactly one result action,
                        // or none in standalone mode.
                        checkReceiptUseCase.execute(checkReceiptParam)
                                .doOnSuccess {
                                    // Runs on any successful response, before warnings are read,
                                    // so even an expired subscription clears the pending purchase.
                                    clearPendingOffer()
                                }
                                .toObservable()
                                .flatMap { subscription ->
                                    if (subscription.warnings.contains(SubscriptionWarning.SUBSCRIPTION_EXPIRED)) {
                                        // The isExpired flag makes reduce choose the
                                        // expired-subscription message over every other error
                                        // text.
                                        Observable.just(Action.Error(effect.params, null, true, false))
                                    } else if (effect.params.standaloneMode) {
                                        // postValue may be called off the main thread, because the
                                        // check may complete on whichever thread the use case
                                        // uses. The quit does not redirect to content, unlike the
                                        // validate button.
                                        _events.postValue(Event(NavigationEvent.Quit(PremiumQuitRequest(
                                                hasPendingReceipt = false,
                                                redirectToContent = false,
                                                offer = effect.params.offer
                                        ))))
                                        // No action follows, so the state stays Loading while the
                                        // screen handles the Quit event.
                                        Observable.empty()
                                    } else {
                                        // User is connected and receipt has been send to our server
                                        Observable.just(
                                                Action.ContentLogged(effect.params)
                                        )
                                    }
                                }
                                .startWith(Action.Loading(effect.params))
                                .onErrorReturn { t ->
                                    if (t is PremiumApiErrorException) {
                                        // A server-side API error ends the attempt, so the pending
                                        // purchase is cleared; other errors keep it.
                                        clearPendingOffer()
                                        Action.Error(effect.params, t, false, false)
                                    } else {
                                        // Errors that are not API errors keep the stored purchase,
                                        // except for orphan retries that have reached their limit.
                                        if (effect.params.isOrphan) {
                                            // Counts the failed attempt and tells whether the limit is reached
                                            if (reportOrphanPurchaseRetrievalErrorUseCase.execute()) {
                                                clearPendingOffer()
                                                // Returns early so the unrecoverable flag is set;
                                                // reduce then shows the orphan retrieval message.
                                                return@onErrorReturn Action.Error(effect.params, t, false, true)
                                            }
                                        }

                                        // The stored purchase is kept, so a later Refresh can send
                                        // it again.
                                        Action.Error(effect.params, t, false, false)
                                    }
                                }
                    }
                }
            }
        }
    }

    /**
     * Builds each screen state from the action and, for content actions, from the previous state.
     * Its only side effects are the tagging reports on page open.
     */
    private fun reduce(state: State, action: Action): State {
        return when (action) {
            is Action.Loading -> {
                State.Loading(action.params)
            }
            is Action.Error -> {
                // Error headers carry only the offer logo, with no title and no image, unlike
                // toHeaderInfo.
                val headerInfo = HeaderInfo(action.params.offer.extra?.logoPath, null, null)

                // Order of precedence: expired, then unrecoverable orphan, then in-app billing
                // error, then generic. An expired Action.Error has a null error, so it always
                // lands in the first branch.
                if (action.isExpired) {
                    // Receipt is linked to an expired subscription
                    State.Error(
                            action.params,
                            headerInfo,
                            action.params.getV4H1Color(),
                            resourceManager.expiredErrorMessage)
                } else if (action.isUnrecoverableOrphan) {
                    // Orphan purchase could not be retrieved
                    State.Error(
                            action.params,
                            headerInfo,
                            action.params.getV4H1Color(),
                            resourceManager.orphanRetrieveErrorMessage)
                } else if (action.error is InAppBillingException) {
                    // Inapp billing error
                    State.Error(
                            action.params,
                            headerInfo,
                            action.params.getV4H1Color(),
                            resourceManager.getInAppErrorMessage(action.error.result.response))
                } else {
                    // Generic error
                    State.Error(
                            action.params,
                            headerInfo,
                            action.params.getV4H1Color(),
                            resourceManager.genericErrorMessage)
                }
            }
            is Action.ContentNotLogged -> {
                // A repeated ContentNotLogged keeps the current state, even with other params, so
                // the page-open tag is not reported twice.
                if (state is State.NotConnected) {
                    state
                } else {
                    taggingPlan.reportSubscriptionFlowLoggedOutConfirmationPageOpen(action.params.offer, action.params.program, Origin.DEEPLINK)

                    val isOfferV3 = resourceManager.isZEnabled
                    // Coupons and missing receipts give false. The button text is the offer's own
                    // message when present; otherwise it is the login text when isRetrieve is true
                    // and the register text when it is not.
                    val isUpgrade = (action.params.receiptModel as? PremiumReceiptModel.InAppBilling)?.isRetrieve
                            ?: false
                    State.NotConnected(
                            action.params,
                            action.params.toHeaderInfo(),
                            action.params.getV4H1Color(),
                            resourceManager.loggedOutMessage,
                            action.params.offer.extra?.unlockedAccessLoggedOutMessage
                                    ?: if (isUpgrade) resourceManager.loggedOutLoginButtonText else resourceManager.loggedOutRegisterButtonText,
                            if (isOfferV3) {
                                // When isZEnabled is true, no footer is shown.
                                null
                            } else {
                                resourceManager.footerText
                            })
                }
            }
            is Action.ContentLogged -> {
                // Keeps the state when it already matches the kind the params call for: with a
                // program and a SuccessSpecific state, or without a program and a SuccessGeneric
                // state. The tag then fires only once per page.
                if ((action.params.program != null && state is State.SuccessSpecific) ||
                        (action.params.program == null && state is State.SuccessGeneric)) {
                    state
                } else {
                    taggingPlan.reportSubscriptionFlowLoggedInConfirmationPageOpen(action.params.offer, action.params.program, Origin.DEEPLINK)

                    val isOfferV3 = resourceManager.isZEnabled
                    val isCouponMode = action.params.receiptModel is PremiumReceiptModel.Coupon
                    // Uses the offer's short description first; otherwise the text depends on
                    // whether the monetization model is PREMIUM (all content) or anything else
                    // (single content).
                    val description = action.params.offer.extra?.unlockedShortDescription
                            ?: if (monetizationModelProvider.getMonetizationModel() == MonetizationModel.PREMIUM) {
                                resourceManager.loggedInAllContentMessage
                            } else {
                                resourceManager.loggedInSingleContentMessage
                            }

                    // Same footer rule as the logged-out state.
                    val footer = if (isOfferV3) {
                        null
                    } else {
                        resourceManager.footerText
                    }

                    // A program in the params selects the specific layout with the program image
                    // and title; without one, the generic layout is used.
                    if (action.params.program != null) {
                        State.SuccessSpecific(
                                action.params,
                                action.params.toHeaderInfo(),
                                action.params.getV4H1Color(),
                                description,
                                action.params.program.mainImage?.externalKey,
                                action.params.program.title,
                                footer)
                    } else {
                        // Feature titles are listed only for coupon redemptions; in-app purchases
                        // get an empty list.
                        val features = if (isCouponMode) {
                            action.params.offer.features.map { feature -> feature.title }
                        } else {
                            emptyList()
                        }

                        // The button text falls back to the generic resource text, and the
                        // features colour comes from the offer theme's c2Color, which may be null.
                        State.SuccessGeneric(
                                action.params,
                                action.params.toHeaderInfo(),
                                action.params.getV4H1Color(),
                                description,
                                features,
                                action.params.offer.extra?.unlockedAccessLoggedInMessage
                                        ?: resourceManager.loggedInGenericButtonText,
                                action.params.offer.extra?.theme?.c2Color,
                                footer)
                    }
                }
            }
        }
    }

    /**
     * The theme's h1Color feeds every state's v4AccentColor; it is null when the offer has no
     * extra or no theme.
     */
    private fun PremiumConfirmationParams.getV4H1Color(): Int? {
        return offer.extra?.theme?.h1Color
    }

    /**
     * The title falls back to the resource header title. The image is the first mosaic key, or
     * null when the list is missing or empty.
     */
    private fun PremiumConfirmationParams.toHeaderInfo(): HeaderInfo {
        return HeaderInfo(
                offer.extra?.logoPath,
                offer.extra?.unlockedWelcomeMessage ?: resourceManager.headerTitle,
                offer.extra?.mosaicImageKeys?.firstOrNull()
        )
    }

    /**
     * Only in-app billing receipts are saved as orphan purchases; coupons and null receipts are
     * ignored.
     */
    private fun savePendingOfferIfNeeded(params: PremiumConfirmationParams) {
        val receiptModel = params.receiptModel

        if (receiptModel is PremiumReceiptModel.InAppBilling) {
            saveOrphanPurchaseUseCase.apply(receiptModel.inAppPurchase)
        }
    }

    private fun clearPendingOffer() {
        clearOrphanPurchaseUseCase.execute()
    }

    /**
     * Does nothing while the state is null, NotInitialized or not Initialized. It uses setValue,
     * so it must run on the main thread.
     */
    fun onValidateClickListener() {
        val state = (state.value as? Initialized) ?: return
        // Unlike the standalone quit, this asks to redirect to content for the offer held in the
        // current state.
        _events.value = Event(NavigationEvent.Quit(PremiumQuitRequest(
                hasPendingReceipt = false,
                redirectToContent = true,
                offer = state.params.offer
        )))
    }

    /**
     * Implemented by every State except NotInitialized, so the params can be read without knowing
     * the exact state.
     */
    internal interface Initialized {
        val params: PremiumConfirmationParams
    }

    /**
     * Header and accent colour shared by the error, logged-out and success states.
     */
    internal interface Decoration {
        val headerInfo: HeaderInfo?
        val v4AccentColor: Int?
    }

    /**
     * Input from the screen; Refresh is the only effect and starts every check.
     */
    internal sealed class Effect {
        data class Refresh(val params: PremiumConfirmationParams) : Effect()
    }

    /**
     * Intermediate results of sideEffects that reduce turns into states.
     */
    internal sealed class Action {
        data class Loading(val params: PremiumConfirmationParams) : Action()
        /**
         * isExpired and isUnrecoverableOrphan steer reduce's message choice; error may be null
         * when no exception caused it.
         */
        data class Error(
                val params: PremiumConfirmationParams,
                val error: Throwable?,
                val isExpired: Boolean,
                val isUnrecoverableOrphan: Boolean
        ) : Action()

        data class ContentNotLogged(val params: PremiumConfirmationParams) : Action()
        data class ContentLogged(val params: PremiumConfirmationParams) : Action()
    }

    /**
     * The screen states; everything except NotInitialized carries the params that produced it.
     */
    internal sealed class State {
        /**
         * Seed of the scan; never produced by reduce.
         */
        object NotInitialized : State()

        data class Loading(
                override val params: PremiumConfirmationParams
        ) : State(), Initialized

        data class Error(
                override val params: PremiumConfirmationParams,
                override val headerInfo: HeaderInfo?,
                override val v4AccentColor: Int?,
                val message: String
        ) : State(), Initialized, Decoration

        data class NotConnected(
                override val params: PremiumConfirmationParams,
                override val headerInfo: HeaderInfo?,
                override val v4AccentColor: Int?,
                val description: String,
                val buttonText: String,
                val footerText: String?
        ) : State(), Initialized, Decoration

        data class SuccessGeneric(
                override val params: PremiumConfirmationParams,
                override val headerInfo: HeaderInfo?,
                override val v4AccentColor: Int?,
                val description: String,
                val features: List<String>,
                val buttonText: String,
                val v4FeaturesColor: Int?,
                val footerText: String?
        ) : State(), Initialized, Decoration

        data class SuccessSpecific(
                override val params: PremiumConfirmationParams,
                override val headerInfo: HeaderInfo?,
                override val v4AccentColor: Int?,
                val description: String,
                val imageKey: String?,
                val imageCaption: String?,
                val footerText: String?
        ) : State(), Initialized, Decoration
    }

    /**
     * One-off navigation requests delivered through events.
     */
    internal sealed class NavigationEvent {
        data class Login(val request: PremiumLoginRequest) : NavigationEvent()
        data class Quit(val request: PremiumQuitRequest) : NavigationEvent()
    }
}
