/*
 * Drives a premium offers screen. Refresh requests pass through a subject into a switchMap that
 * loads offers, SSO operators, form items, bundle strings and a MiroTra flag together. Each load
 * emits Loading, then ChangeContent or Error, and is merged with connection changes into
 * stateObservable. User clicks are matched against the ItemsState that the subclass returns from
 * getState, run through an ordered list of dialog rules, and end as one Navigation posted to
 * effectsLiveData. Each emission of the user's subscriptions retries a pending offer once
 * subscriptions are no longer loading.
 */
package offer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase
import config.Config as Config2
import com.obnomex.component.bundle.domain.usecase.BundleStrings
import java.util.Optional
import event.Event
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import fr.m6.m6replay.billing.domain.model.RaldaViaProrationMode
import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.geolocation.usecase.CanAccessAreasUseCase
import fr.m6.m6replay.feature.premium.domain.mirotra.usecase.HasMiroTraAvailableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.sso.domain.usecase.GetOperatorListUseCase
import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ComputeUpgradeProrationModeUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.presentation.subscription.model.LegacyMedia
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest
import fr.m6.m6replay.feature.sso.data.model.Operator
import fr.m6.m6replay.util.Origin
import app.policy.ContentRatingFilter
import app.premium.offer.PremiumOfferDialogStrategy
import app.premium.offer.PremiumOffersDialogModel
import premium.PremiumLoginRequest
import premium.PremiumQuitRequest
import premium.PremiumSubscribeResult
import app.tracking2.SubscriptionListener
import fr.m6.m6replay.user.UserManager2
import usermodel.UserState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * Subclasses supply getState, and the click handlers here read offers and form items from that
 * state instead of keeping their own copy.
 */
abstract class AbstractPremiumOffersViewModel(
    private val computeUpgradeProrationModeUseCase: ComputeUpgradeProrationModeUseCase,
    private val getSubscribableOffersUseCase: GetSubscribableOffersUseCase,
    private val getSsoOperatorsUseCase: GetOperatorListUseCase,
    private val userManager: UserManager2,
    observeUserSubscriptionsUseCase: ObserveUserSubscriptionsUseCase,
    private val isLoadingUserSubscriptionsUseCase: IsLoadingUserSubscriptionsUseCase,
    private val getFormByFlowNameUseCase: GetFormByFlowNameUseCase,
    private val combineProfileFields: CombineProfileFieldsHelper,
    private val getBundleStringsUseCase: GetBundleStringsUseCase,
    private val taggingPlan: SubscriptionListener,
    private val resourceProvider: PremiumOffersSubscribeWarningResourceProvider,
    private val hasMiroTraAvailableOffersUseCase: HasMiroTraAvailableOffersUseCase,
    private val refreshUserSubscriptionsUseCase: RefreshUserSubscriptionsUseCase,
    private val config: Config2,
    isOfferSubscribedUseCase: IsOfferSubscribedUseCase,
    canAccessAreasUseCase: CanAccessAreasUseCase,
    canAccessRatedContentUseCase: ContentRatingFilter,
) : ViewModel() {
    /**
     * Protected so subclasses can add their own subscriptions; onCleared clears everything in it.
     */
    protected val disposables = CompositeDisposable()
    /**
     * Carries Refresh requests to stateObservable. As a PublishSubject it drops any request posted
     * while stateObservable has no subscriber.
     */
    private val effectSubject = PublishSubject.create<Effect>()
    val userStateChangedObservable: Observable<State>
    val stateObservable: Observable<State>
    /**
     * postValue lets effects be posted from any thread. If several are posted before the main
     * thread runs, LiveData delivers only the last one.
     */
    private val effects = MutableLiveData<Event<Navigation>>()
    val effectsLiveData: LiveData<Event<Navigation>> = effects

    private val rules: Array<PremiumOfferDialogStrategy>

    /**
     * Offer to reselect after subscriptions reload. onPendingOfferResumed reads it and clears it
     * together with pendingArguments.
     */
    var pendingOffer: SubscribableOffer? = null
    var pendingArguments: Arguments? = null

    /**
     * Kept apart from rules and checked only when an offer is selected, not on the subscribe path.
     */
    private val miroTraRule: PremiumOfferDialogStrategy.NotPurchasedDialog

    init {
        // startWith puts the current connection first, and distinctUntilChanged drops repeats of
        // the same value. For example, true followed by stream values true and false yields
        // UserStateChanged(true), then UserStateChanged(false).
        userStateChangedObservable = Observable.create<Boolean> { emitter ->
            // The user's states come on RxJava 3.
            val userStates = userManager.observeUserState()
                .subscribe({ emitter.onNext(it is UserState.Connected) }, { emitter.onError(it) })
            // Disposing this RxJava 2 stream also disposes the RxJava 3 subscription behind it.
            emitter.setCancellable { userStates.dispose() }
        }
            .startWith(userManager.isConnected())
            .map<State> { State.UserStateChanged(it) }
            .distinctUntilChanged()
        // switchMap drops an earlier refresh when a later one starts, so only the latest
        // refresh's results arrive.
        stateObservable = effectSubject
            .switchMap(::sideEffects)
            .mergeWith(userStateChangedObservable)

        // Every emission arrives on the main thread and tries to resume a pending offer.
        val subscriptions = observeUserSubscriptionsUseCase
            .execute()
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(subscriptions.subscribe { onPendingOfferResumed() })

        // Checked in this order before subscribing; the first failing rule shows its dialog.
        rules = arrayOf(
            PremiumOfferDialogStrategy.GeolocPackDialog(canAccessAreasUseCase, resourceProvider),
            PremiumOfferDialogStrategy.MediaGeolocDialog(canAccessAreasUseCase, resourceProvider),
            PremiumOfferDialogStrategy.CsaDialog(canAccessRatedContentUseCase, resourceProvider),
            PremiumOfferDialogStrategy.TransferDialog(resourceProvider),
        )
        miroTraRule = PremiumOfferDialogStrategy.NotPurchasedDialog(isOfferSubscribedUseCase, resourceProvider)
    }

    interface HasArguments : ScreenState {
        val arguments: Arguments
    }

    /**
     * Holds the loaded offers that click handlers search, and the form items sent with a
     * subscription.
     */
    interface ItemsState : HasArguments {
        val formItems: List<FormItem>
        val items: List<SubscribableOffer>
    }

    /**
     * Loading, Error and ChangeContent come from a refresh; UserStateChanged comes from the
     * connection stream.
     */
    sealed class State {
        data class Error(val arguments: Arguments, val message: String, val action: String, val error: Throwable?) : State()
        data class Loading(val arguments: Arguments) : State()
        data class UserStateChanged(val isConnected: Boolean) : State()
        data class ChangeContent(
            val arguments: Arguments,
            val items: List<SubscribableOffer>,
            val ssoOperators: List<Operator>,
            val formItems: List<FormItem>,
            val bundleStrings: BundleStrings?,
            val hasMiroTra: Boolean,
        ) : State()
    }

    /**
     * A non-null miroTraCode turns coupon subscriptions into a direct submission.
     * previouslySetFields are merged into the form when it is loaded.
     */
    data class Arguments(
        val requestedOffers: RequestedOffers,
        val legacyMedia: LegacyMedia?,
        val origin: Origin,
        val formFlow: FormFlow,
        val miroTraCode: String? = null,
        val previouslySetFields: List<FormItem>? = null,
    )

    interface ScreenState {
    }

    sealed class Effect {
        data class Refresh(val arguments: Arguments) : Effect()
    }

    /**
     * Turns one Refresh into a stream of states for the screen. Because this runs under switchMap,
     * a newer Refresh disposes the load started here.
     */
    private fun sideEffects(effect: Effect): Observable<State> {
        return when (effect) {
            is Effect.Refresh -> {
                val arguments = effect.arguments
                // The refresh completes with no value. toSingleDefault gives zip a value to wait
                // on, so the content waits for the refresh to finish.
                val refresh = refreshUserSubscriptionsUseCase.execute().toSingleDefault(true)
                // Operators are fetched inside map, only after the offers succeed, and paired with
                // them.
                val offersAndOperators = getSubscribableOffersUseCase.apply(arguments.requestedOffers)
                    .map { offers -> offers to getSsoOperatorsUseCase.execute() }
                // Value fields set earlier are merged into the form, which is then flattened into
                // every step's items plus the additional value fields. Any failure gives an empty
                // list rather than failing the screen.
                val formItems = getFormByFlowNameUseCase.execute(arguments.formFlow.alias)
                    .map { form -> combineProfileFields.combine(arguments.previouslySetFields.orEmpty().filterIsInstance<ValueField<*>>(), form) }
                    .map { form -> form.steps.flatMap { it.items } + form.additionalValueFields }
                    .onErrorReturnItem(emptyList())
                val bundleStrings = Single.create<Optional<BundleStrings>> { emitter ->
                    // The bundle's strings come on RxJava 3; a missing bundle gives no strings.
                    val strings = getBundleStringsUseCase.stringsSource.subscribe({ emitter.onSuccess(Optional.of(it)) }, { emitter.onSuccess(Optional.empty()) })
                    emitter.setCancellable { strings.dispose() }
                }
                // Asks about all offers, whatever arguments.requestedOffers holds.
                val hasMiroTra = hasMiroTraAvailableOffersUseCase.apply(RequestedOffers.All)

                // zip waits for all five sources. An error from refresh, offers, operators or
                // hasMiroTra fails the whole load, while form and bundle errors have already
                // become values.
                val content: Single<State> = Single.zip(refresh, offersAndOperators, formItems, bundleStrings, hasMiroTra) { _, offersWithOperators, items, strings, miroTra ->
                    State.ChangeContent(arguments, offersWithOperators.first, offersWithOperators.second, items, strings.orElse(null), miroTra)
                }
                // Loading is emitted first. An error becomes an Error state that keeps the
                // arguments, so onRetryScreen can reload with them.
                content
                    .toObservable()
                    .startWith(State.Loading(arguments))
                    .onErrorReturn { State.Error(arguments, resourceProvider.errorMessage(), resourceProvider.errorAction(), it) }
            }
        }
    }

    /**
     * A dialog model is posted when miroTraRule.shouldShow returns false for the offer; otherwise
     * a purchase dialog request for the offer is posted.
     */
    fun onOfferSelected(offer: SubscribableOffer, arguments: Arguments) {
        val m = if (!miroTraRule.shouldShow(offer, arguments)) {
            miroTraRule.createDialogModel(offer)
        } else {
            Navigation.ShowPurchaseDialog(PremiumQuitRequest(false, true, offer))
        }
        postEffect(m)
    }

    /**
     * Returns the screen's current state. The click handlers do nothing unless it is an
     * ItemsState, and onRetryScreen does nothing unless it is a HasArguments.
     */
    abstract fun getState(): ScreenState?

    private fun postEffect(effect: Navigation) {
        effects.postValue(Event(effect))
    }

    /**
     * Looks the offer up in the shown items and runs the rules from the first one. It posts the
     * first rule dialog found, or the subscribe effect when no rule gives one. An offer not in the
     * list posts nothing.
     */
    fun onSubscribeClicked(offerCode: String, variantId: String, pspCode: String) {
        val screenState = getState()
        if (screenState is ItemsState) {
            findOffer(screenState.items, offerCode, variantId, pspCode)?.let { offer ->
                val m = findRuleEffect(offer, screenState.arguments, 0)
                postEffect(m ?: createSubscribeEffect(offer, screenState.formItems, screenState.arguments))
            }
        }
    }

    /**
     * Picks the navigation from the subscription method. Methods other than Coupon and RaldaVia,
     * and RaldaVia with no state, get the generic dialog built from the resource provider's title
     * and message.
     */
    fun createSubscribeEffect(
        offer: SubscribableOffer,
        formItems: List<FormItem>,
        arguments: Arguments
    ): Navigation {
        return when (val method = offer.subscriptionMethod) {
            is SubscriptionMethod.Coupon -> if (arguments.miroTraCode != null) {
                val submission = PremiumSubscribeResult.Submission.MiroTra(
                    request = PremiumSubscribeRequest.SubmittedCoupon(offer, method.pspCode, formItems.filterIsInstance<ValueField<*>>()),
                    miroTraCode = arguments.miroTraCode,
                )
                Navigation.SubscribeResponse(submission)
            } else {
                Navigation.SubscribeRequest(
                    request = PremiumSubscribeRequest.SubmittedCoupon(offer, method.pspCode, formItems.filterIsInstance<ValueField<*>>())
                )
            }

            is SubscriptionMethod.RaldaVia -> {
                val state = method.state
                if (state != null) {
                    val pspCode = method.pspCode
                    val product = state.product
                    // Only products of type SUBSCRIPTION are marked as recurring in purchase
                    // requests.
                    val isSubscription = product.type == RaldaViaProductType.SUBSCRIPTION
                    when (state) {
                        is SubscriptionMethod.RaldaVia.State.Purchased -> {
                            // A canceled purchase leads to a new purchase request for the same
                            // product.
                            if (state.isCanceled) {
                                Navigation.SubscribeRequest(
                                    request = PremiumSubscribeRequest.RaldaViaRequest.Purchase(
                                        offer = offer,
                                        pspCode = pspCode,
                                        fields = formItems.filterIsInstance<ValueField<*>>(),
                                        product = product,
                                        isRecurring = isSubscription
                                    )
                                )
                            } else {
                                // An active purchase is sent back as a submission with isRetrieve
                                // set, reusing state.purchase instead of buying again.
                                val purchaseRequest = PremiumSubscribeRequest.RaldaViaRequest.Purchase(
                                    offer = offer,
                                    pspCode = pspCode,
                                    fields = formItems.filterIsInstance<ValueField<*>>(),
                                    product = product,
                                    isRecurring = isSubscription
                                )
                                val submission = PremiumSubscribeResult.Submission.RaldaVia(
                                    request = purchaseRequest,
                                    purchase = state.purchase,
                                    isRetrieve = true
                                )
                                Navigation.SubscribeResponse(response = submission)
                            }
                        }
                        is SubscriptionMethod.RaldaVia.State.NotPurchased -> {
                            val upgradableFrom = state.upgradableFrom
                            // An upgrade carries the current offer and purchase, plus a proration
                            // mode computed from the old product and the new one.
                            if (upgradableFrom != null) {
                                val prorationMode = computeUpgradeProrationModeUseCase.apply(
                                    ComputeUpgradeProrationModeUseCase.Param(
                                        oldProduct = upgradableFrom.product,
                                        newProduct = product
                                    )
                                )
                                Navigation.SubscribeRequest(
                                    request = PremiumSubscribeRequest.RaldaViaRequest.Upgrade(
                                        offer = offer,
                                        pspCode = pspCode,
                                        fields = formItems.filterIsInstance<ValueField<*>>(),
                                        product = product,
                                        currentOffer = upgradableFrom.offer,
                                        currentPurchase = upgradableFrom.purchase,
                                        prorationMode = prorationMode
                                    )
                                )
                            } else {
                                // With no product to upgrade from, the offer is bought as a plain
                                // purchase.
                                Navigation.SubscribeRequest(
                                    request = PremiumSubscribeRequest.RaldaViaRequest.Purchase(
                                        offer = offer,
                                        pspCode = pspCode,
                                        fields = formItems.filterIsInstance<ValueField<*>>(),
                                        product = product,
                                        isRecurring = isSubscription
                                    )
                                )
                            }
                        }
                    }
                } else {
                    Navigation.ShowModel(PremiumOffersDialogModel(
                        title = resourceProvider.title(),
                        message = resourceProvider.message(),
                    ))
                }
            }

            else -> {
                Navigation.ShowModel(PremiumOffersDialogModel(
                    title = resourceProvider.title(),
                    message = resourceProvider.message(),
                ))
            }
        }

    }

    /**
     * Only URL-opening actions lead anywhere; other form actions are ignored.
     */
    fun onFormAction(formAction: FormAction) {
        if (formAction is NavigationAction.OpenUrl) {
            effects.postValue(Event(Navigation.OpenUrl(formAction.url)))
        }
    }

    fun onAccountPrivacyClicked() {
        // A missing or blank value posts nothing.
        val url = config.getString("accountPrivacyUrl")
        if (!url.isNullOrBlank()) {
            postEffect(Navigation.OpenUrl(url))
        }
    }

    /**
     * Only offers paid through PspDetails can match. Code, variant and PSP code must all be equal,
     * and the first match in list order wins.
     */
    private fun findOffer(list: List<SubscribableOffer>, offerCode: String, variantId: String, pspCode: String): SubscribableOffer? {
        return list.firstOrNull {
            it.code == offerCode &&
                    it.subscriptionMethod is SubscriptionMethod.PspDetails &&
                    it.variantId == variantId &&
                    (it.subscriptionMethod as SubscriptionMethod.PspDetails).pspCode == pspCode
        }
    }

    /**
     * A connected user closes the screen; otherwise a login request, not a register request, is
     * posted.
     */
    fun onUserConnectionChanged() {
        if (userManager.isConnected()) {
            postEffect(Navigation.CloseEffect)
        } else {
            postEffect(Navigation.ShowDialogRequest(
                request = PremiumLoginRequest(isRegister = false, redirectIfAccess = true, fields = emptyList(), hasSubscriptionConfirmed = false)
            ))
        }
    }

    /**
     * The pending fields are cleared before onOfferSelected runs, so a later emission cannot
     * select the same offer twice. The offer stays pending while the state is not ItemsState or
     * subscriptions are still loading. It is selected with the screen's current arguments, not
     * pendingArguments.
     */
    fun onPendingOfferResumed() {
        val screenState = getState()
        if (screenState is ItemsState && !isLoadingUserSubscriptionsUseCase.execute())  {
            val pending = pendingOffer
            pendingOffer = null
            pendingArguments = null
            if (pending != null) {
                onOfferSelected(pending, screenState.arguments)
            }
        }
    }

    /**
     * Handles an action on a rule's dialog, identified by that rule's tag.
     */
    fun onOfferAction(tag: String, offerCode: String, variantId: String, pspCode: String) {
        val screenState = getState()
        if (screenState is ItemsState) {
            val offer = findOffer(
                list = screenState.items,
                offerCode = offerCode,
                variantId = variantId,
                pspCode = pspCode
            ) ?: return

            // An unknown tag, or a rule that is not cancelable, stops here with nothing posted.
            val rule = rules.firstOrNull { it.tag == tag } ?: return
            if (!rule.isCancelable) return

            // Continue with the rules after the one the user dismissed.
            val index = rules.indexOf(rule)
            if (index > -1) {
                // For example, dismissing CsaDialog at index 2 resumes at TransferDialog at index
                // 3. If that rule gives no dialog, the subscribe effect is posted.
                val m = findRuleEffect(offer, screenState.arguments, index + 1)
                postEffect(m ?: createSubscribeEffect(offer, screenState.formItems, screenState.arguments))
            }
        }
    }

    /**
     * Walks the rules from startIndex and returns the dialog of the first rule whose shouldShow is
     * false. For example, starting from 0, if GeolocPackDialog's shouldShow is true and
     * MediaGeolocDialog's is false, MediaGeolocDialog's model is returned. A startIndex at or past
     * rules.size returns null.
     */
    private fun findRuleEffect(offer: SubscribableOffer, arguments: Arguments, startIndex: Int): Navigation? {
        for (i in startIndex until rules.size) {
            val rule = rules[i]
            if (!rule.shouldShow(offer, arguments)) {
                return rule.createDialogModel(offer)
            }
        }
        return null
    }

    /**
     * One-shot screen actions, delivered wrapped in Event through effectsLiveData.
     */
    sealed class Navigation {
        class ShowPurchaseDialog(val request: PremiumQuitRequest) : Navigation()
        class ShowDialogRequest(val request: PremiumLoginRequest) : Navigation()
        class ShowModel(val model: PremiumOffersDialogModel) : Navigation()
        class SubscribeRequest(val request: PremiumSubscribeRequest) : Navigation()
        class SubscribeResponse(val response: PremiumSubscribeResult.Submission) : Navigation()
        class MiroTraSubmit(val request: PremiumMiroTraSubmissionRequest) : Navigation()
        class OpenUrl(val url: String) : Navigation()
        object CloseEffect : Navigation()
    }

    /**
     * Takes effect only while stateObservable has a subscriber, and replaces any load already in
     * progress.
     */
    fun refresh(arguments: Arguments) {
        effectSubject.onNext(Effect.Refresh(arguments))
    }

    fun onRetryScreen() {
        // The error page's retry loads the screen again with the arguments it failed with.
        val screenState = getState()
        if (screenState is HasArguments) {
            refresh(screenState.arguments)
        }
    }

    fun onMiroTraClicked() {
        // The coupon submission starts with no field set: the screen's form items belong to the
        // form model, not to the submission's parcelable fields.
        postEffect(Navigation.MiroTraSubmit(PremiumMiroTraSubmissionRequest(emptyList())))
    }

    /**
     * Clears disposables, including the subscriptions stream added in init. Subscriptions to
     * stateObservable belong to whoever made them.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
