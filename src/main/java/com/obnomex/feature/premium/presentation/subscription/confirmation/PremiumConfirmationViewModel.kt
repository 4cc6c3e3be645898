/*
 * Backs the premium confirmation page: params pushed into a subject pass through
 * ReceiptCheckMapper and are folded, from LoadingState, into the uiState LiveData. The builders
 * turn the params and three flags (receipt checked, active subscription, hasMiroTra) into header,
 * description and button texts read through the resource manager's Context. onSubmit and navigate
 * read the current state or a navigation request and post one-shot events on events. The only
 * stream subscription lives in disposables and is released in onCleared.
 */
package com.obnomex.feature.premium.presentation.subscription.confirmation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obnomex.feature.authentication.domain.emailvalidation.ShouldAskForEmailValidationUseCase
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.CheckReceiptUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.orphan.ClearOrphanPurchaseUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.orphan.ReportOrphanPurchaseRetrievalErrorUseCase
import com.obnomex.feature.premium.presentation.subscription.model.PremiumAuthenticationRequestScreen

import io.reactivex.rxjava3.subjects.PublishSubject

import io.reactivex.rxjava3.disposables.CompositeDisposable

import hu.LoadingState
import hu.NavigateToAuthentication
import hu.NavigateToOfferRedirect
import hu.PremiumConfirmationHeader
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumConfirmationResourceManager
import hu.PremiumConfirmationViewState
import hu.PremiumNavigationRequest
import hu.ReceiptCheckMapper
import hu.ReceiptSuccess

import iu.OfferRedirectRequest
import iu.PremiumAuthenticationRequest

import javax.inject.Inject

import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan

import fr.m6.m6replay.user.UserManager2 as UserManager

import app.resources4.StringResources

import livedata.LiveDataUtils as FlowStateHelper

import event.Event as ViewModelAction

class PremiumConfirmationViewModel @Inject constructor(
    private val checkReceipt: CheckReceiptUseCase,
    private val userManager: UserManager,
    private val resourceManager: PremiumConfirmationResourceManager,
    private val clearOrphanPurchase: ClearOrphanPurchaseUseCase,
    private val reportOrphanPurchaseRetrievalError: ReportOrphanPurchaseRetrievalErrorUseCase,
    private val saveFields: SaveFieldsUseCase,
    private val shouldAskForEmailValidation: ShouldAskForEmailValidationUseCase,
    private val taggingPlan: SubscriptionFlowTaggingPlan
) : ViewModel() {
    /**
     * Holds the uiState subscription handed to FlowStateHelper.toLiveData, so onCleared can
     * dispose it.
     */
    private val disposables = CompositeDisposable()

    /**
     * A PublishSubject replays nothing, so only params emitted while uiState is subscribed reach
     * the mapper; the flatMap uses Int.MAX_VALUE as its concurrency, so every request's inner
     * stream runs uncapped, and distinctUntilChanged drops a state equal to the previous one.
     */
    private val pageFlow = PublishSubject.create<PremiumConfirmationParams>()

    // Page state built from the page requests, starting from the loading state.
    val uiState = FlowStateHelper.toLiveData(
        pageFlow
            .flatMap(ReceiptCheckMapper(this), Int.MAX_VALUE)
            .scan(LoadingState, ReceiptCheckMapper(this))
            .distinctUntilChanged(),
        disposables,
        true
    )

    /**
     * onSubmit and navigate post with setValue, which LiveData allows only on the main thread, so
     * they must be called from it.
     */
    private val mutableEvents = MutableLiveData<ViewModelAction<Any>>()
    val events: MutableLiveData<ViewModelAction<Any>> = mutableEvents

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Picks the title by the first matching case: an unchecked receipt or an active subscription
     * gives the subscription-information title; otherwise a signed-out user gets the
     * purchase-confirmation title and a connected one the welcome title, e.g. checked, no
     * subscription, connected gives the welcome title.
     */
    fun buildHeader(
        params: PremiumConfirmationParams,
        hasActiveSubscription: Boolean,
        hasReceiptBeenChecked: Boolean
    ): PremiumConfirmationHeader {
        val logoUrl = params.offer.extra?.logoPath
        // The cast throws ClassCastException if any other PremiumConfirmationResourceManager
        // implementation is injected, since the Context is only reachable on this class.
        val manager = resourceManager as AndroidPremiumConfirmationResourceManager
        val title = when {
            !hasReceiptBeenChecked -> manager.context.getString(StringResources.premium_subscriptionInformation_title)
            hasActiveSubscription -> manager.context.getString(StringResources.premium_subscriptionInformation_title)
            !userManager.isConnected() -> manager.context.getString(StringResources.premium_confirmationPurchase_title)
            else -> manager.context.getString(StringResources.premium_subscriptionWelcome_title)
        }

        return PremiumConfirmationHeader(logoUrl, title)
    }

    /**
     * The description is chosen in order: an unchecked receipt wins over everything, then an
     * active subscription with hasMiroTra, then an active subscription alone (formatted with the
     * account email, null when getAccount returns null), else the all-content text formatted with
     * the app name. The action text depends only on hasActiveSubscription.
     */
    fun buildViewState(
        params: PremiumConfirmationParams,
        hasActiveSubscription: Boolean,
        hasMiroTra: Boolean,
        hasReceiptBeenChecked: Boolean
    ): PremiumConfirmationViewState {
        val manager = resourceManager as AndroidPremiumConfirmationResourceManager
        val description: String = when {
            !hasReceiptBeenChecked ->
                manager.context.getString(StringResources.paidCouponSubmission_notSupported_error)
            hasActiveSubscription && hasMiroTra ->
                manager.context.getString(StringResources.premium_subscriptionsMiroTraConflict_message)
            hasActiveSubscription ->
                manager.context.getString(
                    StringResources.premium_confirmationDescriptionConflict_text,
                    userManager.getAccount()?.email
                )
            else ->
                manager.context.getString(
                    StringResources.premium_confirmationDescriptionAllContent_text,
                    manager.context.getString(StringResources.all_appDisplayName)
                )
        }
        val header = buildHeader(params, hasActiveSubscription, hasReceiptBeenChecked)
        val themeId = getThemeId(params)
        val action: String = if (hasActiveSubscription) {
            manager.context.getString(StringResources.premium_confirmationConflict_action)
        } else {
            manager.context.getString(StringResources.premium_confirmation_action)
        }

        // Text colour stays null when the offer has no extra or theme; the last argument is always
        // null here.
        return PremiumConfirmationViewState(
            params,
            header,
            themeId,
            description,
            action,
            params.offer.extra?.theme?.textColor,
            null
        )
    }

    companion object {
        const val defaultValue = 0

        @JvmStatic
        fun getThemeId(params: PremiumConfirmationParams): Int? =
            params.offer.extra?.theme?.h1Color
    }

    /**
     * Does nothing unless the current uiState value is a ReceiptSuccess, e.g. while still loading;
     * on success it posts a redirect to that result's content target.
     */
    fun onSubmit() {
        val success = uiState.value as? ReceiptSuccess
        if (success != null) {
            mutableEvents.setValue(
                ViewModelAction(NavigateToOfferRedirect(OfferRedirectRequest(false, false, success.content.target)))
            )
        }
    }

    /**
     * Both branches post an authentication request that carries the fields from the request's
     * params, marks the form as submitted and offers no trial; they differ only in the screen. The
     * when covers every Navigation constant.
     */
    fun navigate(navigation: ActionButton.Navigation, request: PremiumNavigationRequest) {
        val params = request.params
        when (navigation) {
            ActionButton.Navigation.LOGIN -> {
                mutableEvents.setValue(ViewModelAction(NavigateToAuthentication(authenticationRequest = PremiumAuthenticationRequest(
                    requestScreen = PremiumAuthenticationRequestScreen.LOGIN,
                    isTrialAvailable = false,
                    fields = params.fields,
                    isFormSubmitted = true
                ))))
            }
            ActionButton.Navigation.REGISTER -> {
                mutableEvents.setValue(ViewModelAction(NavigateToAuthentication(authenticationRequest = PremiumAuthenticationRequest(
                    requestScreen = PremiumAuthenticationRequestScreen.REGISTER,
                    isTrialAvailable = false,
                    fields = params.fields,
                    isFormSubmitted = true,
                ))))
            }
        }
    }

    interface ActionButton {
        enum class Navigation {
            LOGIN,
            REGISTER
        }
    }
}
