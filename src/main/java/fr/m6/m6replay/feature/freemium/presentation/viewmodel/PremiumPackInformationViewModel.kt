/*
 * Drives the premium pack information screen: it loads the offers named in its arguments into a
 * State LiveData and turns clicks, dialog answers and login results into one-shot navigation
 * events. A buy click goes through fixed steps: log in if needed, then the content rating check,
 * then the retrieval step that picks coupon entry, a purchase, an upgrade, a transfer question or
 * an already-purchased check. Dialogs carry the offer code, variantId and pspCode, and findItem
 * uses them to find the item again in the loaded items when a button is answered. All RxJava
 * subscriptions live in one CompositeDisposable cleared with the view model, and onArguments must
 * run before anything that reads the arguments.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.m6.m6replay.common.rx.subscribeToLiveData

import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan
import config.Config
import fr.m6.m6replay.feature.freemium.domain.usecase.FormatSubscriptionPeriodUseCase
import fr.m6.m6replay.feature.freemium.domain.usecase.FormatTrialPeriodUseCase
import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase
import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase.Result.PurchaseMethod
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumLoginRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumPackInformationDialogModel
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumPackInformationModel
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumQuitRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeResponse
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.IsOfferPurchasedUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase
import fr.m6.m6replay.inappbilling.InAppBillingType
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.manager.M6ContentRatingManager
import account2.AccountRepository
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.util.Origin
import event.Event

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class PremiumPackInformationViewModel(
        private val getAvailableOffersUseCase: GetAvailableOffersUseCase,
        val resourceManager: PremiumPackInformationResourceManager,
        private val gigyaManager: AccountRepository,
        private val observeUserSubscriptionsUseCase: ObserveUserSubscriptionsUseCase,
        private val isLoadingUserSubscriptionsUseCase: IsLoadingUserSubscriptionsUseCase,
        private val isOfferPurchasedUseCase: IsOfferPurchasedUseCase,
        appManager: AppManager,
        val config: Config,
        formatSubscriptionPeriodUseCase: FormatSubscriptionPeriodUseCase,
        formatTrialPeriodUseCase: FormatTrialPeriodUseCase,
        val taggingPlan: SubscriptionFlowTaggingPlan
) : ViewModel() {

    /**
     * Set once by onArguments; reading it earlier, for example by calling loadContent first,
     * throws because it is lateinit.
     */
    lateinit var arguments: Arguments
    /**
     * Null until the first load succeeds, so findItem returns null and clicks or dialog answers
     * before then are ignored.
     */
    var items: List<GetAvailableOffersUseCase.Result.Item>? = null
    /**
     * An item whose already-purchased check waits for the user's subscriptions to finish loading;
     * ObserveUserSubscriptionsConsumer runs the check on the next emission and clears it.
     */
    var pendingItemForAlreadyPurchasedCheck: GetAvailableOffersUseCase.Result.Item? = null

    /**
     * Collects the subscriptions made in loadContent and observeUserSubscriptions, and is cleared
     * in onCleared.
     */
    private val disposable = CompositeDisposable()
    /**
     * Starts with the current connection flag so the button label has a value at once, then
     * follows account state changes; distinctUntilChanged turns true, true, false into true,
     * false. It must stay declared above accountButtonText, since properties initialize in
     * declaration order.
     */
    private val loggedObservable = gigyaManager.observeState()
            .map(LoggedStateMapper)
            .startWith(gigyaManager.isConnected)
            .distinctUntilChanged()

    private val _state = MutableLiveData<State>()
    private val _events = MutableLiveData<Event<NavigationEvent>>()
    val state: LiveData<State>
        get() = _state
    val events: LiveData<Event<NavigationEvent>>
        get() = _events
    val accountButtonText: LiveData<String> = loggedObservable
            .map { if (it) resourceManager.logoutText else resourceManager.loginText }.subscribeToLiveData(
            disposable
    )
    /**
     * Read once when the view model is created.
     */
    val isTablet = appManager.isTablet

    /**
     * Built once from the constructor's dependencies; LoadContentStateMapper reads its resources,
     * account state and period formatters.
     */
    val contentItemMapper = PremiumContentItemMapper(
            resourceManager,
            gigyaManager,
            formatSubscriptionPeriodUseCase,
            formatTrialPeriodUseCase
    )

    override fun onCleared() {
        disposable.clear()
    }

    /**
     * Retrieve the list of content items to display.
     */
    fun loadContent() {
        // doOnSuccess stores the items before map builds the state, so findItem already has them
        // by the time the state arrives.
        disposable.add(doGetAvailableOffers()
                .doOnSuccess(LoadContentItemsConsumer(this))
                .map(LoadContentStateMapper(this))
                .subscribe(Function1ConsumerAdapter(StatePostValueFunction(_state))))
    }

    /**
     * Retrieve the available offers for the media/program passed in the arguments.
     */
    private fun doGetAvailableOffers() = run {
        // Loading is set synchronously with value, which needs the main thread, while the later
        // result is posted.
        _state.value = State.Loading

        // offerCodes may be null and is passed unchanged.
        getAvailableOffersUseCase.execute(
                GetAvailableOffersUseCase.Param(arguments.offerCodes)
        )
    }

    /**
     * Listen to user subscriptions to check the pending item if needed.
     */
    fun observeUserSubscriptions() {
        // The consumer may call checkAlreadyPurchased, which sets LiveData values, so emissions
        // are moved to the main thread.
        disposable.add(observeUserSubscriptionsUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ObserveUserSubscriptionsConsumer(this)))
    }

    /**
     * Quit if the offer of the item is purchased, otherwise tell the user that he is not subscribed.
     */
    fun checkAlreadyPurchased(item: GetAvailableOffersUseCase.Result.Item) {
        // A purchased offer ends the screen; otherwise the not-subscribed dialog's positive button
        // restarts the flow at the content rating step.
        if (isOfferPurchasedUseCase.execute(item.offer)) {
            goto(NavigationEvent.Quit(PremiumQuitRequest(false, true, item.offer)))
        } else {
            showDialog(
                    tag = "TAG_NOT_PURCHASED",
                    offerCode = item.offer.code,
                    variantId = item.purchaseMethod.variantId,
                    pspCode = item.purchaseMethod.pspCode,
                    message = item.offer.extra?.lockedAccessLoggedInMessage
                            ?: resourceManager.getUserNotSubscribedMessage(item.offer.name),
                    positiveText = resourceManager.ok
            )
        }
    }

    /**
     * First step after a buy click: a dialog is shown only for a media the rating manager says
     * cannot be watched now; no media or an allowed one goes straight to retrieval.
     */
    fun doCheckCsaStep(item: GetAvailableOffersUseCase.Result.Item) {
        val media = arguments.media
        if (media != null
                && !M6ContentRatingManager.getInstance().canAccessContentNow(media)) {
            // The media cannot be watched now because of its content rating: warn the user before continuing
            showDialog(
                    tag = "TAG_CSA_DIALOG",
                    offerCode = item.offer.code,
                    variantId = item.purchaseMethod.variantId,
                    pspCode = item.purchaseMethod.pspCode,
                    title = resourceManager.csaUnavailableErrorTitle,
                    message = resourceManager.csaUnavailableErrorMessage,
                    positiveText = resourceManager.okContinue,
                    negativeText = resourceManager.cancel
            )
        } else {
            // No particular checks, we can continue
            doCheckRetrievalStep(item)
        }
    }

    /**
     * Second step; transferConfirmed is true only when called back from the transfer dialog's
     * positive button.
     */
    fun doCheckRetrievalStep(item: GetAvailableOffersUseCase.Result.Item, transferConfirmed: Boolean = false) {
        when (val purchaseMethod = item.purchaseMethod) {
            is PurchaseMethod.AlreadyPurchased -> checkAlreadyPurchased(item)
            is PurchaseMethod.Coupon -> {
                goto(NavigationEvent.Subscribe(
                        PremiumSubscribeRequest.EnterCoupon(
                                item.offer,
                                purchaseMethod.variantId,
                                purchaseMethod.pspCode
                        )
                ))
            }
            is PurchaseMethod.InAppBilling -> {
                // An existing in-app purchase asks first; the dialog's positive button calls back
                // with transferConfirmed set, which skips this branch.
                if (!transferConfirmed && purchaseMethod.state is PurchaseMethod.InAppBilling.State.Purchased) {
                    // Ask for confirmation before transferring the existing subscription
                    showDialog(
                            tag = "TAG_TRANSFER_DIALOG",
                            offerCode = item.offer.code,
                            variantId = purchaseMethod.variantId,
                            pspCode = purchaseMethod.pspCode,
                            title = resourceManager.subscriptionTransferTitle,
                            message = resourceManager.subscriptionTransferMessage,
                            positiveText = resourceManager.okContinue,
                            negativeText = resourceManager.cancel
                    )
                } else {
                    val offer = item.offer
                    val variantId = purchaseMethod.variantId
                    val pspCode = purchaseMethod.pspCode
                    val product = purchaseMethod.product
                    val isSubscription = product.type == InAppBillingType.SUBSCRIPTION
                    // Purchased and canceled: subscribe again with a purchase request. Purchased
                    // and not canceled: report success at once with the existing purchase. Not
                    // purchased or null state: an upgrade when upgradableFrom exists, otherwise a
                    // new purchase.
                    val event = when (val billingState = purchaseMethod.state) {
                        is PurchaseMethod.InAppBilling.State.Purchased -> {
                            val purchase = PremiumSubscribeRequest.InAppBilling.Purchase(
                                    offer, variantId, pspCode, product, isSubscription
                            )
                            if (billingState.isCanceled) {
                                NavigationEvent.Subscribe(purchase)
                            } else {
                                NavigationEvent.NotifySubscribeSuccess(
                                        PremiumSubscribeResponse.Success.InAppBilling(purchase, billingState.purchase, true)
                                )
                            }
                        }
                        is PurchaseMethod.InAppBilling.State.NotPurchased, null -> {
                            // The safe cast gives null for a null state, which then takes the
                            // plain purchase path.
                            val upgradableFrom = (billingState as? PurchaseMethod.InAppBilling.State.NotPurchased)?.upgradableFrom
                            if (upgradableFrom != null) {
                                NavigationEvent.Subscribe(
                                        PremiumSubscribeRequest.InAppBilling.Upgrade(
                                                offer,
                                                variantId,
                                                pspCode,
                                                product,
                                                upgradableFrom.offer,
                                                upgradableFrom.purchase,
                                                upgradableFrom.prorationMode
                                        )
                                )
                            } else {
                                NavigationEvent.Subscribe(
                                        PremiumSubscribeRequest.InAppBilling.Purchase(
                                                offer, variantId, pspCode, product, isSubscription
                                        )
                                )
                            }
                        }
                    }
                    goto(event)
                }
            }
        }
    }

    /**
     * Takes the screen's arguments once and loads their offers; a recreated screen keeps them.
     */
    fun onArguments(arguments: Arguments) {
        // Stored before loadContent, which reads them; later calls return without reloading or
        // subscribing a second time.
        if (!this::arguments.isInitialized) {
            this.arguments = arguments
            loadContent()
            observeUserSubscriptions()
        }
    }

    /** The account button: logs a connected user out, asks the others to log in. */
    fun onAccountClicked() {
        goto(if (gigyaManager.isConnected) NavigationEvent.Logout else NavigationEvent.Login(PremiumLoginRequest(false, false)))
    }

    /**
     * Remembers the item whose buy click needed a login; a second click before the result replaces
     * it.
     */
    private var loginItem: GetAvailableOffersUseCase.Result.Item? = null

    /** Buying needs an account: a user not logged in logs in first, then the item is checked. */
    fun onBuyClicked(offerCode: String, variantId: String, pspCode: String) {
        // An unknown or not yet loaded item makes the click do nothing.
        val item = findItem(offerCode, variantId, pspCode) ?: return
        if (gigyaManager.isConnected) {
            doCheckCsaStep(item)
        } else {
            loginItem = item
            goto(NavigationEvent.Login(PremiumLoginRequest(false, true, item.offer)))
        }
    }

    /**
     * After a login asked for by a purchase, the user may own the offer already: it is checked once
     * the user's subscriptions are loaded.
     */
    fun onLoginResultReceived() {
        // Only a login started from a buy click has an item; it is cleared first, so a login that
        // leaves the user disconnected drops it and the user must click buy again.
        val item = loginItem ?: return
        loginItem = null
        if (!gigyaManager.isConnected) return
        // While subscriptions are still loading, the check is handed to
        // ObserveUserSubscriptionsConsumer and runs on the next emission.
        if (isLoadingUserSubscriptionsUseCase.execute()) {
            pendingItemForAlreadyPurchasedCheck = item
        } else {
            checkAlreadyPurchased(item)
        }
    }

    /** A dialog's positive button goes on with its item's subscription: past the rating, the transfer or the not-subscribed notice. */
    fun onDialogPositiveButtonClick(tag: String, offerCode: String, variantId: String, pspCode: String) {
        val item = findItem(offerCode, variantId, pspCode) ?: return
        // Unknown tags do nothing; the not-purchased dialog restarts at the rating step, and the
        // transfer dialog skips the transfer question.
        when (tag) {
            "TAG_CSA_DIALOG" -> doCheckRetrievalStep(item)
            "TAG_TRANSFER_DIALOG" -> doCheckRetrievalStep(item, transferConfirmed = true)
            "TAG_NOT_PURCHASED" -> doCheckCsaStep(item)
        }
    }

    /**
     * Retrieve the item for the given offer and purchase method from the current loaded offers.
     */
    fun findItem(offerCode: String, variantId: String, pspCode: String): GetAvailableOffersUseCase.Result.Item? {
        // All three keys must match; the first match wins, and null comes back when items are not
        // loaded.
        return items?.firstOrNull {
            it.offer.code == offerCode && it.purchaseMethod.variantId == variantId && it.purchaseMethod.pspCode == pspCode
        }
    }

    fun goto(navigationEvent: NavigationEvent) {
        // Each event is wrapped in a new Event and set synchronously, so callers must be on the
        // main thread.
        _events.value = Event(navigationEvent)
    }

    /**
     * Show a dialog related to the given offer and purchase method.
     */
    fun showDialog(
        tag: String,
        offerCode: String,
        variantId: String,
        pspCode: String,
        title: String? = null,
        message: String? = null,
        positiveText: String? = null,
        negativeText: String? = null
    ) {
        // The three identifiers travel in the dialog model so the positive button can find the
        // same item again.
        goto(NavigationEvent.DisplayDialog(
                PremiumPackInformationDialogModel(
                        tag,
                        offerCode,
                        variantId,
                        pspCode,
                        title,
                        message,
                        positiveText,
                        negativeText
                )
        ))
    }

    /**
     * The state of the content to display.
     */
    sealed class State {
        object Loading : State()

        data class Error(val message: String) : State()
        data class Success(val model: PremiumPackInformationModel) : State()
    }

    /**
     * The arguments for the current ViewModel.
     *
     * @param offerCodes    The codes of the offers to display.
     * @param media         The media for which the item must be displayed.
     * @param program       The program for which the item must be displayed.
     * @param origin        The origin from which the user has been redirected in the content page.
     */
    data class Arguments(
            val offerCodes: List<String>?,
            val media: Media?,
            val program: Program?,
            val origin: Origin
    )

    /**
     * The navigations actions and events trigered by the ViewModel.
     */
    sealed class NavigationEvent {
        class DisplayDialog(val model: PremiumPackInformationDialogModel) : NavigationEvent()

        class Login(val request: PremiumLoginRequest) : NavigationEvent()

        object Logout : NavigationEvent()

        class Subscribe(val request: PremiumSubscribeRequest) : NavigationEvent()

        /**
         * Used when the retrieval step finds an in-app purchase that is not canceled.
         */
        class NotifySubscribeSuccess(
                val response: PremiumSubscribeResponse.Success
        ) : NavigationEvent()

        class Quit(val request: PremiumQuitRequest) : NavigationEvent()
    }
}
