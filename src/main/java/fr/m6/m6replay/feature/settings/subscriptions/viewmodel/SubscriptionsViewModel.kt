package fr.m6.m6replay.feature.settings.subscriptions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.sources.ConfigAvailability
import app.util4.getPlayStoreEditable
import fr.m6.m6replay.billing.domain.model.RaldaViaException
import fr.m6.m6replay.common.exception.UserNotLoggedException
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import fr.m6.m6replay.feature.premium.domain.offer.model.Price
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription.Editable
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription.SubscriptionMethod
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase.Result.NoRaldaViaSubscribableOffersReason
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase.Result.SubscriptionItem
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribableItem
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribedItem
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetRetrievablePurchasesUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.FormatPriceAndPeriodUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.text.DateFormat
import javax.inject.Inject
import livedata.ConsumableEvent
import livedata.toResourceLiveData
import app.clicks.SubscriptionItemModel
import app.clicks.SubscriptionItemModel.ModelState
import app.clicks.SubscriptionItemModel.SubscriptionAction
import resources.SubscriptionsResourceManager
import app.tracking2.SearchStateListener

class SubscriptionsViewModel @Inject constructor(
    private val subscriptionsResourceManager: SubscriptionsResourceManager,
    private val formatPriceAndPeriodUseCase: FormatPriceAndPeriodUseCase,
    private val getCurrentSubscriptionsUseCase: GetCurrentSubscriptionsUseCase,
    private val getRetrievablePurchasesUseCase: GetRetrievablePurchasesUseCase,
    private val onBoardingConfig: ConfigAvailability,
    private val taggingPlan: SearchStateListener,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val actions = PublishSubject.create<Effect>()

    /**
     * Each Effect is turned into Actions by sideEffect and folded by reduce, starting from Idle.
     * Loaded states and Error are data classes and compare by value, so distinctUntilChanged drops
     * a reload that gives an equal state. Because of flatMap, a second Load sent while one is
     * running runs alongside it, and both feed the same scan.
     */
    val state = actions
        .flatMap(::sideEffect)
        .scan<State>(State.Idle, ::reduce)
        .distinctUntilChanged()
        .toResourceLiveData(disposables, forceMainThread = true)

    private val mutableEvents = MutableLiveData<ConsumableEvent<Event>>()
    val events: LiveData<ConsumableEvent<Event>> = mutableEvents

    /**
     * Short date style in the default locale, captured once when the view model is created.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)

    /**
     * Placeholder card for the no-offer case. It is expired-styled and has a SUBSCRIBE action and
     * a message.
     */
    private val subscribeItem: SubscriptionItemModel = run {
        val type = SubscriptionItemModel.ModelState.ExpiredState

        SubscriptionItemModel(
            type = type,
            title = subscriptionsResourceManager.getTitle(),
            features = subscriptionsResourceManager.getFeatures(),
            mainAction = SubscriptionAction(
                id = "",
                type = SubscriptionAction.ActionType.SUBSCRIBE,
                text = subscriptionsResourceManager.getSubscribeLabel(),
            ),
            message = subscriptionsResourceManager.getMessage(),
        )
    }

    /**
     * Placeholder card for when billing services are unavailable. It has the same title and
     * features as the subscribe card, but no action and no message.
     */
    private val unavailableItem = run {
        val type = SubscriptionItemModel.ModelState.ExpiredState

        SubscriptionItemModel(
            type = type,
            title = subscriptionsResourceManager.getTitle(),
            features = subscriptionsResourceManager.getFeatures()
        )
    }

    override fun onCleared() {
        // Disposes the state subscription made by toResourceLiveData, which also ends any load
        // still running.
        disposables.clear()
    }

    /**
     * Only Play Store subscriptions that have an editable produce an event. Every other
     * subscription does nothing.
     */
    fun onManageSubscription(item: SubscribedItem) {
        val subscription =
            item.subscription.subscriptionMethod as? SubscriptionMethod.PlayStore
        val editable = subscription?.editable
        if (editable != null) {
            if (editable.cancelable) {
                // A cancelable subscription opens a link carrying its contractId.
                mutableEvents.value = ConsumableEvent(Event.Link(editable.contractId))
            } else {
                // The subscription needs to be managed with another Google Account
                mutableEvents.value = ConsumableEvent(
                    Event.Dialog(
                        tag = "TAG_MANAGE_OTHER_GOOGLE_ACCOUNT",
                        firstText = editable.contractId,
                        thirdText = subscriptionsResourceManager.getSecondaryText(),
                        fourthText = subscriptionsResourceManager.getFourthText()
                    )
                )
            }
        }
    }

    private fun sideEffect(effect: Effect): Observable<Action> =
        when (effect) {
            Effect.Load -> {
                getCurrentSubscriptionsUseCase.getCurrentSubscriptions(
                    GetCurrentSubscriptionsUseCase.GetCurrentSubscriptionsParam(
                        includeSubscribableOffers = !onBoardingConfig.isLoaded,
                    )
                )
                    .flatMap { result ->
                        getRetrievablePurchasesUseCase.execute()
                            .map { purchases -> result to purchases.isNotEmpty() }
                    }
                    .toObservable()
                    .map<Action> { (result, hasRetrievablePurchases) ->
                        Action.Content(result, hasRetrievablePurchases)
                    }
                    .onErrorReturn { Action.Error(it) }
                    .startWithItem(Action.Loading)
            }
        }

    private fun reduce(state: State, action: Action): State {
        return when (action) {
            // Loading replaces any previous state, including loaded content, whatever state came
            // before.
            Action.Loading -> State.Loading
            is Action.Error -> {
                val message = when (val throwable = action.throwable) {
                    is RaldaViaException -> {
                        subscriptionsResourceManager.getRaldaViaError(throwable.error.code)
                    }
                    is UserNotLoggedException -> {
                        subscriptionsResourceManager.getUserNotLoggedError()
                    }
                    else -> subscriptionsResourceManager.getDefaultError()
                }
                State.Error(message = message)
            }
            is Action.Content -> {
                // Subscribed items map to DefaultState and all others to HighlightedState. The
                // split into single or mixed states below counts on this mapping.
                val items = action.subscriptionsResult.items.map { item ->
                    val type = if (item is SubscribedItem) {
                        ModelState.DefaultState
                    } else {
                        ModelState.HighlightedState
                    }
                    val title = item.offer.title
                    val subtitle = item.offer.subtitle

                    // An item with a null price gets no currentPrice at all.
                    val currentPrice = item.price?.let { price ->
                        val period =
                            when (item) {
                                is SubscribedItem -> {
                                    // A free coupon keeps its amount but drops the period. The
                                    // price is copied with a null period before formatting.
                                    if (item.subscription.subscriptionMethod is SubscriptionMethod.MiroTra) {
                                        // No period for a free coupon
                                        null
                                    } else {
                                        price.period
                                    }
                                }
                                is SubscribableItem -> price.period
                            }

                        currentFormatPrice(price, period)
                    }

                    val features = item.offer.features.joinToString(
                        separator = "\n",
                        transform = { feature -> feature.title }
                    )
                    // A subscribed item gets a CHANGE action only when it is paid through the Play
                    // Store and upgradable is set. Otherwise the main action is null. Subscribable
                    // items always get SUBSCRIBE.
                    val mainAction = if (item is SubscribedItem) {
                        val subscription = item.subscription.subscriptionMethod as? SubscriptionMethod.PlayStore
                        subscription?.upgradable?.let {
                            SubscriptionAction(
                                id = item.offer.id,
                                type = SubscriptionAction.ActionType.CHANGE,
                                text = subscriptionsResourceManager.getChangeLabel(),
                            )
                        }
                    } else {
                        SubscriptionAction(
                            id = item.offer.id,
                            type = SubscriptionAction.ActionType.SUBSCRIBE,
                            text = subscriptionsResourceManager.getSubscribeLabel(),
                        )
                    }

                    val secondaryAction = if (item is SubscribedItem) {
                        // Cancelable gives CANCEL and Restorable gives RESTORE. Any other
                        // editable, or none, gives no secondary action.
                        when (val editable = item.subscription.getPlayStoreEditable()) {
                            is Editable.Cancelable -> {
                                SubscriptionAction(
                                    id = item.offer.id,
                                    type = SubscriptionAction.ActionType.CANCEL,
                                    text = subscriptionsResourceManager.getCancelLabel(),
                                )
                            }
                            is Editable.Restorable -> {
                                SubscriptionAction(
                                    id = item.offer.id,
                                    type = SubscriptionAction.ActionType.RESTORE,
                                    text = subscriptionsResourceManager.getRestoreLabel(),
                                )
                            }
                            else -> null
                        }
                    } else {
                        null
                    }

                    val offerExtra = item.offer.extra
                    val logoUrl = offerExtra?.logoPath

                    val stateText: CharSequence? = if (item is SubscribedItem) {
                        when (val method = item.subscription.subscriptionMethod) {
                            is SubscriptionMethod.MiroTra -> {
                                method.endDate?.let {
                                    subscriptionsResourceManager.getMiroTraEndDate(dateFormat.format(it))
                                }
                            }
                            is SubscriptionMethod.PlayStore -> {
                                val freeTrial = item.subscription.freeTrial
                                val editable = method.editable
                                val downgraded = method.downgraded
                                val restoreDate = (editable as? Editable.Restorable)?.restoreDate

                                // Order matters here. A Restorable with a restore date wins over a
                                // downgrade, and a downgrade wins over a plain free trial. A
                                // Restorable without a date falls through to the downgrade check.
                                when {
                                    editable is Editable.Restorable && restoreDate != null ->
                                        if (freeTrial != null) {
                                            subscriptionsResourceManager.getFreeTrialAndRestoreDates(
                                                dateFormat.format(freeTrial.endDate),
                                                dateFormat.format(restoreDate)
                                            )
                                        } else {
                                            subscriptionsResourceManager.getRestorableDate(
                                                dateFormat.format(
                                                    restoreDate
                                                )
                                            )
                                        }
                                    downgraded != null ->
                                        if (freeTrial != null) {
                                            subscriptionsResourceManager.getDowngradeFreeTrialDates(
                                                dateFormat.format(freeTrial.endDate),
                                                downgraded.downgradeOfferTitle,
                                                dateFormat.format(downgraded.startDate)
                                            )
                                        } else {
                                            subscriptionsResourceManager.getDowngradeDate(
                                                downgraded.downgradeOfferTitle,
                                                dateFormat.format(downgraded.startDate)
                                            )
                                        }
                                    else -> {
                                        freeTrial?.let {
                                            subscriptionsResourceManager.getFreeTrialEndDate(
                                                dateFormat.format(it.endDate)
                                            )
                                        }
                                    }
                                }
                            }
                            else -> {
                                // For non Play Store methods other than free coupons, only a free
                                // trial end date can be shown. With no free trial the state text
                                // is null.
                                item.subscription.freeTrial?.let {
                                    subscriptionsResourceManager.getFreeTrialEndDate(
                                        dateFormat.format(
                                            it.endDate
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        null
                    }

                    val message = if (item is SubscribedItem) {
                        // The message depends only on whether a Play Store editable exists.
                        // Subscribable items never carry a message.
                        val editable = item.subscription.getPlayStoreEditable()
                        if (editable != null) {
                            // No message when the subscription can be managed
                            null
                        } else {
                            when (val subscription = item.subscription.subscriptionMethod) {
                                is SubscriptionMethod.PlayStore -> {
                                    subscriptionsResourceManager.getPlayStoreMessage()
                                }
                                is SubscriptionMethod.NoneMethod -> {
                                    subscriptionsResourceManager.getNoneMessage()
                                }
                                is SubscriptionMethod.Partner -> {
                                    subscriptionsResourceManager.getPartnerMessage(
                                        subscription.partnerCode
                                    )
                                }
                                is SubscriptionMethod.MiroTra -> {
                                    subscriptionsResourceManager.getMiroTraMessage()
                                    ""
                                }
                                is SubscriptionMethod.UnknownMethod -> {
                                    subscriptionsResourceManager.getUnknownMessage()
                                }
                            }
                        }
                    } else {
                        null
                    }

                    SubscriptionItemModel(
                        type = type,
                        title = title,
                        subtitle = subtitle,
                        currentPrice = currentPrice,
                        features = features,
                        stateText = stateText,
                        mainAction = mainAction,
                        secondaryAction = secondaryAction,
                        message = message,
                        logoUrl = logoUrl,
                    )
                }

                // These are lists rather than booleans, and the branches below use their sizes.
                val hasSubscription =
                    items.filter { subscription -> subscription.type is ModelState.DefaultState }

                val hasOffer =
                    items.filter { offer -> offer.type is ModelState.HighlightedState }
                // No offer
                if (items.isEmpty()) {
                    // When there are no items, the reason picks the placeholder. Unavailable
                    // billing services get the card without an action. Every other reason,
                    // including none, gets the subscribe card.
                    val itemModel = when (action.subscriptionsResult.reason) {
                        NoRaldaViaSubscribableOffersReason.BILLING_SERVICES_UNAVAILABLE -> {
                            unavailableItem
                        }
                        else -> {
                            subscribeItem
                        }
                    }

                    State.NoOffer(
                        rawItems = action.subscriptionsResult.items,
                        canRetrieve = action.hasRetrievablePurchases,
                        noSubscriptionItem = itemModel
                    )
                } else if (hasSubscription.size == 1 && hasOffer.isEmpty()) {
                    State.SingleSubscribedOffer(
                        rawItems = action.subscriptionsResult.items,
                        canRetrieve = action.hasRetrievablePurchases,
                        subscription = hasSubscription.first()
                    )
                } else {
                    State.SubscribedAndAvailableOffers(
                        rawItems = action.subscriptionsResult.items,
                        canRetrieve = action.hasRetrievablePurchases,
                        items = items,
                    )
                }
            }
        }
    }

    /**
     * Only the period is overridden; the other fields of the price are kept by copy.
     */
    private fun currentFormatPrice(price: Price, period: String?) =
        formatPriceAndPeriodUseCase.formatPriceAndPeriod(
            price.copy(period = period)
        )

    sealed class State {

        object Idle : State()

        object Loading : State()

        data class Error(val message: String) : State()

        data class NoOffer(
            override val rawItems: List<SubscriptionItem>,
            val canRetrieve: Boolean,
            val noSubscriptionItem: SubscriptionItemModel
        ) : State(), Loaded

        data class SingleSubscribedOffer(
            override val rawItems: List<SubscriptionItem>,
            val canRetrieve: Boolean,
            val subscription: SubscriptionItemModel
        ) : State(), Loaded

        data class SubscribedAndAvailableOffers(
            override val rawItems: List<SubscriptionItem>,
            val canRetrieve: Boolean,
            val items: List<SubscriptionItemModel>
        ) : State(), Loaded

        // Lets callers read rawItems from any loaded state without matching each case.
        interface Loaded {

            val rawItems: List<SubscriptionItem>
        }
    }

    sealed class Event {
        object Close : Event()

        class Offers(val requestedOffers: InitialRequestedOffers) : Event()

        class Link(val value: String?) : Event()

        class Dialog(
            val tag: String,
            val firstText: String?,
            val secondText: String? = null,
            val thirdText: String? = null,
            val fourthText: String? = null,
            val fifthText: String? = null,
        ) : Event()
    }

    sealed class Effect {
        object Load : Effect()
    }

    sealed class Action {

        object Loading : Action()

        data class Error(val throwable: Throwable) : Action()

        data class Content(
            val subscriptionsResult: GetCurrentSubscriptionsUseCase.Result,
            val hasRetrievablePurchases: Boolean,
        ) : Action()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
