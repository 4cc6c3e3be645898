/*
 * Drives a subscriptions settings screen. Effects pushed into actions are expanded by sideEffect
 * into streams of actions, and reduce folds those actions into screen states exposed as LiveData.
 * One-shot requests for navigation and dialogs go out separately through events. A Load effect
 * fetches the current subscriptions, then checks whether any retrievable purchase exists, and
 * reduce turns each subscribed or subscribable item into a card model with price, features,
 * actions, status text and message. Loaded states keep the raw items, so a later click on a card
 * can be resolved back to its subscription through the offer code.
 */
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
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription.Editable
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription.SubscriptionMethod
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase.Result.NoRaldaViaSubscribableOffersReason
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase.Result.SubscriptionItem
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.Subscribable as SubscribableItem
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.Subscribed as SubscribedItem
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetRetrievablePurchasesUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.FormatPriceAndPeriodUseCase
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.text.DateFormat
import javax.inject.Inject
import event.Event as ConsumableEvent
import livedata.toLiveData
import app.clicks.SettingsSubscriptionsModel as SubscriptionItemModel
import app.clicks.SettingsSubscriptionsModel.ModelState
import app.clicks.SettingsSubscriptionsModel.Action as SubscriptionAction
import my.SubscriptionsResourceManager
import fr.m6.m6replay.analytics.feature.SettingsTaggingPlan

/**
 * Screen state is built only from the actions stream, while click handlers write directly to
 * events; the CANCEL and RESTORE clicks also read the latest state value to find their
 * subscription.
 */
class SubscriptionsViewModel @Inject constructor(
    private val subscriptionsResourceManager: SubscriptionsResourceManager,
    private val formatPriceAndPeriodUseCase: FormatPriceAndPeriodUseCase,
    private val getCurrentSubscriptionsUseCase: GetCurrentSubscriptionsUseCase,
    private val getRetrievablePurchasesUseCase: GetRetrievablePurchasesUseCase,
    private val onBoardingConfig: ConfigAvailability,
    private val taggingPlan: SettingsTaggingPlan,
) : ViewModel() {

    /**
     * Collects the subscription to the state chain, which is handed to toLiveData, and is cleared
     * in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Input of the screen. A PublishSubject does not replay, so an effect pushed while nothing is
     * subscribed to the chain below is not seen by sideEffect.
     */
    val actions = PublishSubject.create<Effect>()

    /**
     * Each effect is expanded into actions, and scan folds them into states starting from Idle, so
     * Idle is the first value. Because flatMap merges the streams, overlapping loads interleave
     * their actions in arrival order. distinctUntilChanged relies on equals, so an identical
     * data-class state, or the same object state, is not emitted twice.
     */
    val state = actions
        .flatMap(::sideEffect)
        .scan<State>(State.Idle, ::reduce)
        .distinctUntilChanged()
        .toLiveData(disposables, false)

    /**
     * Each value is wrapped in a ConsumableEvent so that a one-shot request is kept apart from the
     * persistent screen state.
     */
    private val mutableEvents = MutableLiveData<ConsumableEvent<Event>>()
    val events: LiveData<ConsumableEvent<Event>> = mutableEvents

    /**
     * Short date style in the default locale when the view model is created; it formats every
     * trial, cancel, downgrade and end date on the cards.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)

    /**
     * Card shown by reduce when there are no items and billing is not reported unavailable. Its
     * SUBSCRIBE action carries an empty code, which onSubscriptionActionClicked maps to
     * InitialRequestedOffers.All.
     */
    private val subscribeItem: SubscriptionItemModel = run {
        val type = SubscriptionItemModel.ModelState.ExpiredState

        SubscriptionItemModel(
            type = type,
            title = subscriptionsResourceManager.getSubscriptionsTitle(),
            features = subscriptionsResourceManager.getNoPurchaseMessage(),
            hint = null,
            price = null,
            state = null,
            mainAction = SubscriptionAction(
                code = "",
                type = SubscriptionAction.ActionType.SUBSCRIBE,
                title = subscriptionsResourceManager.getSubscribeActionLabel(),
            ),
            secondaryAction = null,
            message = subscriptionsResourceManager.getNoPurchaseIxvirixMessage(),
            logoPath = null,
        )
    }

    /**
     * Card shown instead of subscribeItem when the use case reports BILLING_SERVICES_UNAVAILABLE;
     * it has no action and no message, so nothing on it can be clicked.
     */
    private val unavailableItem = run {
        val type = SubscriptionItemModel.ModelState.ExpiredState

        SubscriptionItemModel(
            type = type,
            title = subscriptionsResourceManager.getSubscriptionsTitle(),
            features = subscriptionsResourceManager.getNoPurchaseMessage(),
            hint = null, price = null, state = null, mainAction = null, secondaryAction = null, message = null, logoPath = null
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Acts only on a subscription whose method is PlayStore and whose editable is non-null; for
     * any other method, or a null editable, no event is sent.
     */
    fun onManageSubscription(item: SubscribedItem) {
        val subscription =
            item.subscription.subscriptionMethod as? SubscriptionMethod.PlayStore
        val editable = subscription?.editable
        if (editable != null) {
            // A non-cancelable editable shows a dialog tagged TAG_MANAGE_OTHER_GOOGLE_ACCOUNT
            // instead of a link. Its contractId goes into firstText, which is presumably what the
            // dialog answer passes back as the code.
            if (editable.cancelable) {
                // A cancelable subscription opens the store's page of its product (the editable's contractId holds the product id).
                mutableEvents.value = ConsumableEvent(Event.Link(editable.contractId))
            } else {
                // The subscription needs to be managed with another Google Account
                mutableEvents.value = ConsumableEvent(
                    Event.Dialog(
                        tag = "TAG_MANAGE_OTHER_GOOGLE_ACCOUNT",
                        firstText = editable.contractId,
                        thirdText = subscriptionsResourceManager.getOtherGoogleAccountMessage(),
                        fourthText = subscriptionsResourceManager.getOkLabel()
                    )
                )
            }
        }
    }

    /**
     * An offer's action on its card: subscribing to or changing an offer opens the offers (the placeholder card's
     * empty code asks for all of them); cancelling or restoring manages the subscribed offer that the screen shows.
     */
    fun onSubscriptionActionClicked(offerId: String, actionType: SubscriptionAction.ActionType) {
        when (actionType) {
            SubscriptionAction.ActionType.SUBSCRIBE, SubscriptionAction.ActionType.CHANGE -> {
                // For example, the placeholder's empty code gives InitialRequestedOffers.All,
                // while the code "abc" gives WithCodes(listOf("abc")).
                val requestedOffers = if (offerId.isEmpty()) InitialRequestedOffers.All else InitialRequestedOffers.WithCodes(listOf(offerId))
                mutableEvents.value = ConsumableEvent(Event.Offers(requestedOffers))
            }
            // This works only in a Loaded state and only when a subscribed item has an offer code
            // equal to offerId; otherwise the click does nothing. Subscribable items are never
            // matched here.
            SubscriptionAction.ActionType.CANCEL, SubscriptionAction.ActionType.RESTORE -> {
                (state.value as? State.Loaded)?.rawItems?.filterIsInstance<SubscribedItem>()
                    ?.find { it.offer.code == offerId }
                    ?.let(::onManageSubscription)
            }
        }
    }

    /** The answer to the dialog of a subscription bought with another Google account opens its link. */
    fun onDiscreetDialogInteraction(tag: String, code: String?) {
        // The tag must match the one set in onManageSubscription; answers to dialogs with any
        // other tag are ignored.
        if (tag == "TAG_MANAGE_OTHER_GOOGLE_ACCOUNT") {
            mutableEvents.value = ConsumableEvent(Event.Link(code))
        }
    }

    /**
     * Turns an input effect into the actions that reduce consumes; an effect may also send an
     * event directly.
     */
    private fun sideEffect(effect: Effect): Observable<Action> =
        when (effect) {
            Effect.Load -> {
                // Subscribable offers are requested only while the onboarding config is not
                // loaded.
                getCurrentSubscriptionsUseCase.getCurrentSubscriptions(
                    GetCurrentSubscriptionsUseCase.Param(
                        includeSubscribableOffers = !onBoardingConfig.isLoaded,
                    )
                )
                    .flatMap { result ->
                        getRetrievablePurchasesUseCase.getRetrievablePurchases(RequestedOffers.All)
                            .map { purchases -> result to purchases.isNotEmpty() }
                    }
                    .toObservable()
                    .map<Action> { (result, hasRetrievablePurchases) ->
                        Action.Content(result, hasRetrievablePurchases)
                    }
                    .onErrorReturn { Action.Error(it) }
                    .startWith(Action.Loading)
            }
            Effect.OnRetrieveSubscriptionsClicked -> {
                // The screen opens the retrieve-purchases dialog.
                mutableEvents.value = ConsumableEvent(Event.Close)
                // This effect changes no state, so it contributes no action to the scan.
                Observable.empty()
            }
        }

    /**
     * The result depends only on the action, so each action fully replaces the previous state.
     */
    private fun reduce(state: State, action: Action): State {
        return when (action) {
            Action.Loading -> State.Loading
            is Action.Error -> {
                // The error text is chosen by the throwable's type: a RaldaViaException uses its
                // result code, a missing login gets the authentication message, and any other
                // error gets the generic loading message.
                val message = when (val throwable = action.throwable) {
                    is RaldaViaException -> {
                        subscriptionsResourceManager.getErrorMessage(throwable.result.code)
                    }
                    is UserNotLoggedException -> {
                        subscriptionsResourceManager.getAuthenticationErrorMessage()
                    }
                    else -> subscriptionsResourceManager.getLoadingSubscriptionErrorMessage()
                }
                State.Error(message = message)
            }
            is Action.Content -> {
                // Each item becomes one card. A subscribed item gets DefaultState, and any other
                // item gets HighlightedState; the states are later counted by this type.
                val items = action.subscriptionsResult.items.map { item ->
                    val type = if (item is SubscribedItem) {
                        ModelState.DefaultState
                    } else {
                        ModelState.HighlightedState
                    }
                    val title = item.offer.title
                    val subtitle = item.offer.label

                    // When the item has no price, the card has no price line. The period is kept
                    // for every item except a subscribed item paid through MiroTra, whose price is
                    // formatted without a period.
                    val currentPrice = item.price?.let { price ->
                        val period =
                            when (item) {
                                is SubscribedItem -> {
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

                    // The offer's feature titles, one per line; an offer with no features gives an
                    // empty string.
                    val features = item.offer.features.joinToString(
                        separator = "\n",
                        transform = { feature -> feature.title }
                    )
                    // A subscribed item gets a CHANGE action only when its method is PlayStore
                    // with a non-null upgradable; otherwise it has no main action. A subscribable
                    // item always gets SUBSCRIBE with its own offer code.
                    val mainAction = if (item is SubscribedItem) {
                        val subscription = item.subscription.subscriptionMethod as? SubscriptionMethod.PlayStore
                        subscription?.upgradable?.let {
                            SubscriptionAction(
                                code = item.offer.code,
                                type = SubscriptionAction.ActionType.CHANGE,
                                title = subscriptionsResourceManager.getChangeActionLabel(),
                            )
                        }
                    } else {
                        SubscriptionAction(
                            code = item.offer.code,
                            type = SubscriptionAction.ActionType.SUBSCRIBE,
                            title = subscriptionsResourceManager.getSubscribeActionLabel(),
                        )
                    }

                    // The secondary action follows the editable returned by getPlayStoreEditable:
                    // Cancelable gives CANCEL and Restorable gives RESTORE. Both are sent back
                    // through onSubscriptionActionClicked to onManageSubscription.
                    val secondaryAction = if (item is SubscribedItem) {
                        when (val editable = item.subscription.getPlayStoreEditable()) {
                            is Editable.Cancelable -> {
                                SubscriptionAction(
                                    code = item.offer.code,
                                    type = SubscriptionAction.ActionType.CANCEL,
                                    title = subscriptionsResourceManager.getCancelActionLabel(),
                                )
                            }
                            is Editable.Restorable -> {
                                SubscriptionAction(
                                    code = item.offer.code,
                                    type = SubscriptionAction.ActionType.RESTORE,
                                    title = subscriptionsResourceManager.getRestoreActionLabel(),
                                )
                            }
                            else -> null
                        }
                    } else {
                        null
                    }

                    val offerExtra = item.offer.extra
                    val logoUrl = offerExtra?.logoPath

                    // Status text exists only for subscribed items. For MiroTra it shows the end
                    // date, when there is one; for other non-PlayStore methods it shows the
                    // free-trial end, when present.
                    val stateText: CharSequence? = if (item is SubscribedItem) {
                        when (val method = item.subscription.subscriptionMethod) {
                            is SubscriptionMethod.MiroTra -> {
                                method.endDate?.let {
                                    subscriptionsResourceManager.getMiroTraMessage(dateFormat.format(it))
                                }
                            }
                            is SubscriptionMethod.PlayStore -> {
                                val freeTrial = item.subscription.freeTrial
                                val editable = method.editable
                                val downgraded = method.downgraded
                                val restoreDate = (editable as? Editable.Restorable)?.restoreDate

                                // Order of precedence: a restorable subscription with a restore
                                // date wins over a downgrade, and a downgrade wins over a plain
                                // free trial. For example, a restorable subscription with a trial
                                // and a restore date uses getFreeTrialAndCancelMessage with both
                                // dates. A restorable subscription without a restore date falls
                                // through to the downgrade check.
                                when {
                                    editable is Editable.Restorable && restoreDate != null ->
                                        if (freeTrial != null) {
                                            subscriptionsResourceManager.getFreeTrialAndCancelMessage(
                                                dateFormat.format(freeTrial.endDate),
                                                dateFormat.format(restoreDate)
                                            )
                                        } else {
                                            subscriptionsResourceManager.getCancelMessage(
                                                dateFormat.format(
                                                    restoreDate
                                                )
                                            )
                                        }
                                    downgraded != null ->
                                        if (freeTrial != null) {
                                            subscriptionsResourceManager.getFreeTrialAndDowngradeMessage(
                                                dateFormat.format(freeTrial.endDate),
                                                downgraded.downgradeOfferTitle,
                                                dateFormat.format(downgraded.startDate)
                                            )
                                        } else {
                                            subscriptionsResourceManager.getDowngradeMessage(
                                                downgraded.downgradeOfferTitle,
                                                dateFormat.format(downgraded.startDate)
                                            )
                                        }
                                    else -> {
                                        freeTrial?.let {
                                            subscriptionsResourceManager.getFreeTrialMessage(
                                                dateFormat.format(it.endDate)
                                            )
                                        }
                                    }
                                }
                            }
                            else -> {
                                item.subscription.freeTrial?.let {
                                    subscriptionsResourceManager.getFreeTrialMessage(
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

                    // A footnote appears only on subscribed items that getPlayStoreEditable gives
                    // no editable for. Its text depends on the subscription method.
                    val message = if (item is SubscribedItem) {
                        val editable = item.subscription.getPlayStoreEditable()
                        if (editable != null) {
                            // No message when the subscription can be managed
                            null
                        } else {
                            // Because the when is used as an expression, it must cover every
                            // subtype of the method, so adding a method requires a branch here.
                            when (val subscription = item.subscription.subscriptionMethod) {
                                is SubscriptionMethod.PlayStore -> {
                                    subscriptionsResourceManager.getOtherAccountMessage()
                                }
                                is SubscriptionMethod.NoneMethod -> {
                                    subscriptionsResourceManager.getStoreAppleMessage()
                                }
                                is SubscriptionMethod.Partner -> {
                                    subscriptionsResourceManager.getStoreMessage(
                                        subscription.partnerCode
                                    )
                                }
                                is SubscriptionMethod.MiroTra -> {
                                    subscriptionsResourceManager.getMiroTraMessage(null)
                                    ""
                                }
                                is SubscriptionMethod.UnknownMethod -> {
                                    subscriptionsResourceManager.getStoreUnknownMessage()
                                }
                            }
                        }
                    } else {
                        null
                    }

                    SubscriptionItemModel(
                        type = type,
                        title = title,
                        hint = subtitle,
                        price = currentPrice,
                        features = features,
                        state = stateText,
                        mainAction = mainAction,
                        secondaryAction = secondaryAction,
                        message = message,
                        logoPath = logoUrl,
                    )
                }

                // Despite the names, hasSubscription and hasOffer are lists: the cards of
                // subscribed items and the cards of subscribable items.
                val hasSubscription =
                    items.filter { subscription -> subscription.type is ModelState.DefaultState }

                val hasOffer =
                    items.filter { offer -> offer.type is ModelState.HighlightedState }
                // No offer
                if (items.isEmpty()) {
                    // Only BILLING_SERVICES_UNAVAILABLE selects the card without actions; any
                    // other reason, including a null one, selects the subscribe card.
                    val itemModel = when (action.subscriptionsResult.noRaldaViaSubscribableOffersReason) {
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
     * Replaces the price's period with the given one, which may be null, before formatting, so the
     * formatter never sees the original period when it was overridden.
     */
    private fun currentFormatPrice(price: Price, period: String?) =
        formatPriceAndPeriodUseCase.apply(
            price.copy(period = period)
        )

    /**
     * Screen states emitted through state. The three loaded variants also carry canRetrieve, taken
     * from the presence of retrievable purchases.
     */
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

        // Lets onSubscriptionActionClicked reach the raw use-case items whichever loaded variant
        // is current.
        interface Loaded {

            val rawItems: List<SubscriptionItem>
        }
    }

    /**
     * One-shot requests to the screen, sent through events and never part of the reduced state.
     */
    sealed class Event {
        object Close : Event()

        class Offers(val requestedOffers: InitialRequestedOffers) : Event()

        class Link(val value: String?) : Event()

        /**
         * Generic dialog with five optional text slots; onManageSubscription fills the first,
         * third and fourth.
         */
        class Dialog(
            val tag: String,
            val firstText: String?,
            val secondText: String? = null,
            val thirdText: String? = null,
            val fourthText: String? = null,
            val fifthText: String? = null,
        ) : Event()
    }

    /**
     * Inputs pushed into actions by the screen.
     */
    sealed class Effect {
        object Load : Effect()

        object OnRetrieveSubscriptionsClicked : Effect()
    }

    /**
     * Outputs of sideEffect and the only inputs of reduce.
     */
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
