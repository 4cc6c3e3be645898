/*
 * Builds the paywall screen's data from the user's login status and from two sources read once at
 * construction. `state` turns the login flow into one of two resource texts. The init block zips
 * the retrievable-purchases flag with the bundle strings on the io scheduler. It posts
 * `Resource.Empty` and then a single Success or Failure into `mutableState`. The click handlers
 * send tagging events and push one-shot navigation events chosen by the current connection. Both
 * subscriptions share `disposables`, which `onCleared` clears.
 */
package fr.m6.m6replay.feature.paywall.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.net.Uri
import errors.RatingTexts as PayWallResourceProvider
import deeplink.DeepLinkCreatorHolder
import fr.m6.m6replay.user.UserManager2
import fr.m6.m6replay.analytics.feature.PayWallTaggingPlan
import com.obnomex.component.bundle.domain.usecase.BundleStrings
import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import fr.m6.m6replay.component.config.OnBoardingConfig
import fr.m6.m6replay.feature.premium.domain.usecase.HasRetrievablePurchasesUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import event.Event
import livedata.toLiveData
import paywall.PayWallModel
import app.platform.Result as Resource
import paywall.EmptyPayWallState
import paywall.ErrorPayWallState
import paywall.LoadingPayWallState
import paywall.OpenPayWallState
import paywall.PayWallState as PayWallNavigationState
import usermodel.UserState

class PayWallViewModel @Inject constructor(
    private val payWallResourceProvider: PayWallResourceProvider,
    internal val premiumUserManager: UserManager2,
    internal val taggingPlan: PayWallTaggingPlan,
    private val onBoardingConfig: OnBoardingConfig,
    hasRetrievablePurchasesUseCase: HasRetrievablePurchasesUseCase,
    getBundleStringsUseCase: GetBundleStringsUseCase
) : ViewModel() {

    /**
     * Set to true only when retrieve is clicked while disconnected; nothing in this class resets
     * it.
     */
    var isInitialized = false

    /**
     * Built again on every read from the holder's current creator, so it is not cached.
     */
    val helpUri: Uri get() = DeepLinkCreatorHolder.get().createSettingsLink()

    /**
     * Assigned once in init from `userState`.
     */
    val state: LiveData<String>

    // Emits whether the user is logged in, starting with the current connection state
    val userState: Observable<Boolean> = premiumUserManager.observeUserState()
        .map { it is UserState.Connected }
        .startWithItem(premiumUserManager.isConnected())
        .distinctUntilChanged()

    /**
     * Starts as Empty, then gets exactly one Success or Failure from the init pipeline;
     * `postValue` is used because that pipeline ends on an io thread.
     */
    internal val mutableState = MutableLiveData<Resource<PayWallModel>>()

    /**
     * Written with `value`, so the click handlers must run on the main thread, as LiveData's
     * setter requires.
     */
    val navigationEvents = MutableLiveData<Event<PayWallNavigationState>>()

    private val disposables = CompositeDisposable()

    init {
        // Example: a connected user yields true, so the text is `negativeText`. The subscription
        // is tracked in `disposables`, so `onCleared` stops it.
        state = userState.map { isLogged ->
            if (isLogged) {
                payWallResourceProvider.negativeText
            } else {
                payWallResourceProvider.positiveText
            }
        }.toLiveData(disposables, true)
        // Posted before the zip starts, but LiveData delivers only the latest posted value, so a
        // fast result can replace Empty before any observer sees it.
        mutableState.postValue(Resource.Empty)
        // Waits for both sources; an error in either one reaches `onErrorReturn` and becomes
        // `Resource.Failure`.
        Single.zip(
            (if (onBoardingConfig.isEnabled) {
                // `Single.fromPublisher` signals an error when the source is empty or emits more
                // than one item, so such a source also ends in Failure.
                Single.fromPublisher(hasRetrievablePurchasesUseCase.execute().toFlowable())
            } else {
                // With onboarding off, no purchase lookup runs and the flag is always false.
                Single.just(false)
            }),
            getBundleStringsUseCase.stringsSource,
            BiFunction { hasRetrievablePurchases: Boolean, bundleStrings: BundleStrings ->
                Pair(hasRetrievablePurchases, bundleStrings)
            }
        )
            .subscribeOn(Schedulers.io())
            .map<Resource<PayWallModel>> { pair ->
                val renewText = pair.second.payWallClaimTitle
                // The claim texts come from bundle strings, while the form title comes from the
                // resource provider.
                val expirationText = pair.second.payWallClaimSubtitle
                val formTitle = payWallResourceProvider.formTitle
                Resource.Success(
                    PayWallModel(
                        renewText,
                        expirationText,
                        formTitle,
                        null,
                        if (onBoardingConfig.isEnabled) {
                            // Example: with onboarding off, the model gets a null later text and a
                            // false flag.
                            payWallResourceProvider.laterText
                        } else {
                            null
                        },
                        pair.first
                    )
                )
            }
            .onErrorReturn { Resource.Failure(it) }
            .subscribe { resource -> mutableState.postValue(resource) }
            .also { disposables.add(it) }
    }

    /**
     * Tags the click before navigating, whatever the connection state.
     */
    fun onSubscribeClicked() {
        taggingPlan.reportPayWallSubscribeClick()
        navigationEvents.value = Event(ErrorPayWallState)
    }

    // A disconnected user signs in first; the retrieve dialog opens when the sign-in result comes back.
    fun onRetrieveClicked() {
        // Reported before the branch, so both outcomes are tagged.
        taggingPlan.reportPayWallRetrievePurchasesClick()
        if (premiumUserManager.isConnected()) {
            navigationEvents.value = Event(EmptyPayWallState)
        } else {
            isInitialized = true
            navigationEvents.value = Event(LoadingPayWallState)
        }
    }

    /**
     * The login tag is sent only on the disconnected path; a connected user navigates without
     * tagging.
     */
    fun onAccountActionClicked() {
        if (premiumUserManager.isConnected()) {
            navigationEvents.value = Event(OpenPayWallState)
        } else {
            taggingPlan.reportPayWallLoginClick()
            navigationEvents.value = Event(LoadingPayWallState)
        }
    }

    override fun onCleared() {
        // If the zip is still running, its result is dropped and never posted.
        disposables.clear()
    }

}
