/*
 * Drives the parent screen of the premium subscription flow: it loads the flow's first step, then
 * turns user requests and purchase results into one-shot actions for the view. init must run
 * first, because it sets the lateinit origin and puts state into Loading. The login, quit and
 * response handlers read the first step from a state implementing InitialResultHolder, which here
 * is Content. Until such a state is present they post nothing, except quit, which posts with no
 * callback. Every action is posted on actions wrapped in Event through LiveData setValue, so
 * callers must be on the main thread.
 */
package fr.m6.m6replay.feature.premium.presentation.subscription.parent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import com.obnomex.feature.form.domain.model.item.field.ValueField
import event.Event
import fr.m6.m6replay.billing.domain.model.RaldaViaException
import fr.m6.m6replay.billing.domain.model.RaldaViaProrationMode
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.InitializeSubscriptionFlowUseCase
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumReceiptModel
import fr.m6.m6replay.feature.premium.presentation.subscription.model.LegacyMedia
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.util.Origin
import premium.PremiumSubscribeResult
import premium.PremiumLoginRequest
import premium.PremiumQuitRequest
import app.premium.subscription.StringResolver
import app.tracking2.SubscriptionListener
import app.premium.subscription.InitializeFlowHandler
import app.premium.subscription.InitializeResultMapper
import app.premium.subscription.LiveEventWrapper
import app.premium2.PremiumSubscriptionArguments
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PremiumSubscriptionViewModel @Inject constructor(
    private val initializeSubscriptionFlowUseCase: InitializeSubscriptionFlowUseCase,
    private val taggingPlan: SubscriptionListener,
    private val resourceProvider: StringResolver
) : ViewModel() {

    /**
     * Loading carries no data. Content carries the optional theme and the first flow step, which
     * later requests read through InitialResultHolder.
     */
    sealed class ViewState {
        /**
         * Data and UI for the screen are loading.
         */
        object Loading : ViewState()

        /**
         * Data and UI for the screen are ready to be showed.
         */
        data class Content(
            val v4Theme: Offer.Extra.Theme?,
            override val initialResult: InitializeSubscriptionFlowUseCase.FlowStep
        ) : ViewState(), InitialResultHolder
    }

    /**
     * Commands for the view, each posted once on actions inside an Event.
     */
    sealed class SubscriptionAction {
        /**
         * Start initial step of subscription flow from the beginning
         */
        data class GotoSubscriptionFlowStart(
            val requestedOffers: RequestedOffers,
            val legacyMedia: LegacyMedia?,
            val origin: Origin,
            val initialScreen: PremiumSubscriptionInitialScreen
        ) : SubscriptionAction()

        /**
         * Start premium subscription for the given request
         */
        data class Subscribe(val request: PremiumSubscribeRequest) : SubscriptionAction()

        /**
         * Ask for login to the user
         */
        data class Login(
            val isRegister: Boolean,
            val accessCallback: SubscriptionFlowCallback?,
            val redirectIfAccess: Boolean,
            val fields: List<ValueField<*>>,
            val hasSubscriptionConfirmed: Boolean
        ) : SubscriptionAction()

        /**
         * Display modal dialog
         */
        data class DisplayDialog(val tag: String?, val message: String) : SubscriptionAction()

        /**
         * Display subscription confirmation screen
         */
        data class GotoConfirmation(val params: PremiumConfirmationParams) : SubscriptionAction()

        /**
         * Close subscription flow
         */
        object Close : SubscriptionAction()

        /**
         * Dismiss subscription screen
         */
        object Dismiss : SubscriptionAction()

        /**
         * Go back in subscription flow
         */
        object Back : SubscriptionAction()

        /**
         * Quit subscription flow, optionally with a callback
         */
        data class QuitFlow(
            val callback: SubscriptionFlowCallback? = null
        ) : SubscriptionAction()
    }

    /**
     * Lets the handlers get the first flow step with one safe cast, without knowing which state
     * type holds it. A state without it makes requestLogin and handleResponse return early.
     */
    interface InitialResultHolder {
        val initialResult: InitializeSubscriptionFlowUseCase.FlowStep
    }

    /**
     * Set to Loading by init. requestLogin, requestQuit and handleResponse read it back as
     * InitialResultHolder.
     */
    val state = MutableLiveData<ViewState>()

    /**
     * Subscription flow actions
     */
    val actions = MutableLiveData<Event<SubscriptionAction>>()

    /**
     * Holds the init subscription so onCleared can dispose it when the ViewModel is cleared, and a
     * late result is then not posted to actions.
     */
    private val disposables = CompositeDisposable()

    /**
     * Used for success and failure tagging and for confirmation params in handleResponse. Reading
     * it before init throws UninitializedPropertyAccessException.
     */
    lateinit var origin: PremiumSubscriptionOrigin

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Starts the flow: loads its first step, shows it, then opens the offers (or the confirmation
     * of an orphan purchase).
     */
    fun init(arguments: PremiumSubscriptionArguments) {
        // Assigned before the chain is built, since InitializeResultMapper receives origin here.
        origin = arguments.origin
        // Set synchronously, before the use case runs on the io scheduler, so the view shows
        // loading at once.
        state.value = ViewState.Loading
        // The use case runs on the io scheduler. doOnSuccess hands the step to
        // InitializeFlowHandler together with this ViewModel. InitializeResultMapper then turns
        // the step into an action for the chosen initial screen, and LiveEventWrapper wraps it. A
        // programId of 0 is sent as null, so 0 means no program. Both outcomes are delivered on
        // the main thread, and any failure is shown as a dialog through toErrorAction.
        disposables.add(
            initializeSubscriptionFlowUseCase.apply(
                InitializeSubscriptionFlowUseCase.Param(
                    arguments.initialRequestedOffers,
                    arguments.mediaId,
                    arguments.programId.takeIf { it != 0L },
                    arguments.callback,
                    arguments.legacyOrigin
                )
            )
                .subscribeOn(Schedulers.io())
                .doOnSuccess(InitializeFlowHandler(this))
                .map(InitializeResultMapper(origin, arguments.initialScreen))
                .map(LiveEventWrapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ actions.value = it }, { actions.value = Event(toErrorAction(it)) })
        )
    }

    /**
     * An offer was chosen in a step of the flow.
     */
    fun requestSubscribe(request: PremiumSubscribeRequest) {
        // Posts without checking state, so a subscribe request is forwarded even while the first
        // step is still loading.
        actions.value = Event(SubscriptionAction.Subscribe(request))
    }

    /**
     * A step asks for an account; once signed in, the flow's callback (or the offer's) is run.
     */
    fun requestLogin(request: PremiumLoginRequest) {
        // Returns without posting while no first step is held, for example during Loading, so an
        // early login request is dropped.
        val currentState = state.value as? InitialResultHolder ?: return
        actions.value = Event(
            SubscriptionAction.Login(
                request.isRegister,
                resolveCallback(request.offer, currentState.initialResult),
                request.redirectIfAccess,
                request.fields,
                request.hasSubscriptionConfirmed
            )
        )
    }

    /**
     * A step leaves the flow, with the flow's callback (or the offer's) when it redirects to content.
     */
    fun requestQuit(request: PremiumQuitRequest) {
        // Unlike login, quit is always posted. QuitFlow carries a null callback when no first step
        // is held or when redirectToContent is false.
        val currentState = state.value as? InitialResultHolder
        val callback = currentState?.takeIf { request.redirectToContent }?.let { resolveCallback(request.offer, it.initialResult) }
        actions.value = Event(SubscriptionAction.QuitFlow(callback))
    }

    fun resolveCallback(
        offer: SubscribableOffer?,
        initialResult: InitializeSubscriptionFlowUseCase.FlowStep
    ): SubscriptionFlowCallback? {
        // The callback from the initial step; the offer model carries no callback of its own. The
        // result is null when the step has none.
        return initialResult.extra.callback
    }

    /**
     * A RaldaViaException gives a message from resourceProvider.getString for its result code.
     * Codes 2 and 3 also get the TAG_PLAY_SERVICES tag. For example, code 3 yields that tag plus
     * the text for code 3, while code 5 yields a null tag plus the text for code 5. Any other
     * throwable, or null, gets a null tag and the generic label.
     */
    fun toErrorAction(e: Throwable?): SubscriptionAction.DisplayDialog {
        return if (e is RaldaViaException) {
            val error = e.result
            SubscriptionAction.DisplayDialog(
                when (error.code) {
                    // Service unavailable or billing unavailable
                    2, 3 -> "TAG_PLAY_SERVICES"
                    else -> null
                },
                resourceProvider.getString(error.code)
            )
        } else {
            SubscriptionAction.DisplayDialog(null, resourceProvider.label)
        }
    }

    /**
     * A submission becomes a confirmation screen, and an error from a RaldaViaRequest becomes a
     * dialog. Coupon and Partner errors post nothing. Any result arriving while no first step is
     * held is dropped.
     */
    fun handleResponse(response: PremiumSubscribeResult) {
        val currentState = state.value as? InitialResultHolder ?: return

        when (response) {
            is PremiumSubscribeResult.Submission -> {
                // Each submission kind maps to its own receipt model. All of them carry the
                // offer's variantId and the request's pspCode, plus what is specific to the kind:
                // a purchase, a receipt or a MiroTra code.
                val confirmationModel = when (response) {
                    is PremiumSubscribeResult.Submission.RaldaVia -> {
                        val purchase = response.purchase
                        // Of the four submission kinds, only RaldaVia is tagged as a success. The
                        // tag carries the product price in micros and its currency code.
                        taggingPlan.onSubscriptionSucceeded(purchase.sku, response.request.offer, response.request.product.priceAmountMicros, response.request.product.priceCurrencyCode, origin)
                        val request = response.request
                        // The upgrade flag is true for an Upgrade request. The last flag is true
                        // only for an Upgrade whose prorationMode is DEFERRED. Any other request
                        // casts to null, null is not equal to DEFERRED, so the flag is false.
                        PremiumReceiptModel.RaldaVia(
                            request.offer.variantId,
                            request.pspCode,
                            purchase.receipt,
                            purchase,
                            request is PremiumSubscribeRequest.RaldaViaRequest.Upgrade,
                            response.isRetrieve,
                            (request as? PremiumSubscribeRequest.RaldaViaRequest.Upgrade)?.prorationMode == RaldaViaProrationMode.DEFERRED
                        )
                    }
                    is PremiumSubscribeResult.Submission.Partner -> {
                        PremiumReceiptModel.Partner(
                            response.request.offer.variantId,
                            response.request.pspCode
                        )
                    }
                    is PremiumSubscribeResult.Submission.Coupon -> {
                        PremiumReceiptModel.Coupon(
                            response.request.offer.variantId,
                            response.request.pspCode,
                            response.receipt
                        )
                    }
                    is PremiumSubscribeResult.Submission.MiroTra -> {
                        PremiumReceiptModel.MiroTra(
                            response.request.offer.variantId,
                            response.request.pspCode,
                            response.miroTraCode
                        )
                    }
                }

                // The legacy media comes from the first step rather than from the response, and
                // the fifth argument is false on this path.
                val confirmationParams = PremiumConfirmationParams(
                    response.request.offer,
                    confirmationModel,
                    currentState.initialResult.extra.legacyMedia,
                    origin,
                    false,
                    response.request.fields
                )
                // Uses setValue, so handleResponse must be called on the main thread.
                actions.setValue(Event(SubscriptionAction.GotoConfirmation(confirmationParams)))
            }
            is PremiumSubscribeResult.Error -> when (val request = response.request) {
                is PremiumSubscribeRequest.SubmittedCoupon -> {
                    // Nothing to do here
                }
                is PremiumSubscribeRequest.RaldaViaRequest -> {
                    // A failure that is not a RaldaViaException skips the code check and the
                    // tagging and goes straight to the dialog.
                    val error = response.error
                    if (error is RaldaViaException) {
                        val errorCode = error.result.code
                        if (errorCode == 1) {
                            // User cancelled, do not display any error
                            return
                        }
                        // Only RaldaViaException errors are tagged. Other throwables still
                        // reach the dialog below, with the generic label.
                        taggingPlan.onSubscriptionFailed(errorCode, error.platform, request.offer.code, request.offer.variantId, request.pspCode, origin)
                    }
                    actions.setValue(Event(toErrorAction(response.error)))
                }
                is PremiumSubscribeRequest.Partner -> {
                    // Nothing to do here
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
