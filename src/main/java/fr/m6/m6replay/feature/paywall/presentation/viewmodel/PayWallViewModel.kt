package fr.m6.m6replay.feature.paywall.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.utils.user.UserManager
import fr.m6.m6replay.analytics.feature.PayWallTaggingPlan
import com.obnomex.component.bundle.domain.usecase.BundleStrings
import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import fr.m6.m6replay.component.config.OnBoardingConfig
import fr.m6.m6replay.feature.premium.domain.usecase.HasRetrievablePurchasesUseCase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject
import event.Event
import livedata.toLiveData
import paywall.PayWallModel
import paywall.PayWallNavigationState
import resource.Resource
import user.UserState

class PayWallViewModel @Inject constructor(
    private val payWallResourceProvider: PayWallResourceProvider,
    private val userManager: UserManager,
    internal val taggingPlan: PayWallTaggingPlan,
    private val onBoardingConfig: OnBoardingConfig,
    hasRetrievablePurchasesUseCase: HasRetrievablePurchasesUseCase,
    getBundleStringsUseCase: GetBundleStringsUseCase
) : ViewModel() {

    var initialized = false

    val state: LiveData<String>

    // Emits whether the user is logged in, starting with the current connection state
    val userState: Observable<Boolean> = userManager.state
        .map { it !is UserState.LOADING }
        .startWith(userManager.isConnected)
        .distinctUntilChanged()

    internal val mutableState = MutableLiveData<Resource<PayWallModel>?>()

    val navigationEvents = MutableLiveData<Event<PayWallNavigationState>>()

    private val disposables = CompositeDisposable()

    init {
        // Logged-in users get the sign-out label and others the sign-in label. The subscription is
        // kept in disposables, so it ends in onCleared.
        state = userState.map { isLogged ->
            if (isLogged) {
                payWallResourceProvider.getSignOutText()
            } else {
                payWallResourceProvider.getSignInText()
            }
        }.toLiveData(disposables, true)
        // Loading is posted before the load starts, so observers see it until the combined result
        // arrives. postValue is used because the result is delivered on an io thread.
        mutableState.postValue(Resource.Loading)
        // Both sources must succeed. A failure in either one becomes Resource.Error through
        // onErrorReturn.
        Single.zip(
            (if (onBoardingConfig.isEnabled()) {
                hasRetrievablePurchasesUseCase.execute()
            } else {
                // With onboarding disabled, the purchase lookup is skipped and reported as false.
                Single.just(false)
            }),
            getBundleStringsUseCase.bundleStringsSingle,
            BiFunction { hasRetrievablePurchases: Boolean, bundleStrings: Optional<BundleStrings> ->
                val bundleStringsValue = if (bundleStrings.isPresent) bundleStrings.get() else null
                // An absent bundle-strings value becomes null, so the renew and expiration texts
                // are null instead of failing the load.
                Pair(hasRetrievablePurchases, bundleStringsValue)
            }
        )
            .subscribeOn(Schedulers.io())
            .map<Resource<PayWallModel>> { pair ->
                val renewText = pair.second?.renewText
                val expirationText = pair.second?.expirationText
                val formTitle = payWallResourceProvider.getFormTitle()
                payWallResourceProvider.getLegalText()
                Resource.Success(
                    PayWallModel(
                        renewText,
                        expirationText,
                        formTitle,
                        null,
                        if (onBoardingConfig.isEnabled()) {
                            // isEnabled is read again here, apart from the check that chose the
                            // purchase source.
                            payWallResourceProvider.getLaterText()
                        } else {
                            null
                        },
                        pair.first
                    )
                )
            }
            .onErrorReturn { Resource.Error(it) }
            .subscribe { resource -> mutableState.postValue(resource) }
            .also { disposables.add(it) }
    }

    /**
     * Clearing ends both the label subscription and the model load, so no value is posted after
     * the view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

}
