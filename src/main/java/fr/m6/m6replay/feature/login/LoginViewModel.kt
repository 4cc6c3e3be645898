/*
 * Runs a login screen's site and social sign-in. Each request is pushed into a subject, and a use
 * case's result becomes a Loading, Success or Error value on one shared state subject. Tagging
 * events are reported around each attempt. A success, or a social account conflict, posts a
 * navigation Event. The enabled flag combines the email, password and loading streams, and the
 * LiveData views register in a composite disposable that onCleared disposes.
 */
package fr.m6.m6replay.feature.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.m6.m6replay.common.rx.subscribeToLiveData
import fr.m6.m6replay.user.toUser

import fr.m6.m6replay.feature.account.ConflictingAccountError
import com.sollevia.gigya.GigyaException

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import fr.m6.m6replay.feature.account.AccountNavigation
import fr.m6.m6replay.feature.account.usecase.GetNextStepUseCase
import com.obnomex.feature.authentication.domain.login.LoginUseCase
import com.obnomex.feature.authentication.domain.sociallogin.SocialLoginUseCase
import fr.m6.m6replay.feature.profile.usecase.GetAvailableSocialLoginProvidersUseCase
import event.Event

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class LoginViewModel(
    private val loginUseCase: LoginUseCase,
    private val socialLoginUseCase: SocialLoginUseCase,
    private val getAvailableSocialLoginProvidersUseCase: GetAvailableSocialLoginProvidersUseCase,
    private val getNextStepUseCase: GetNextStepUseCase,
    private val taggingPlan: AccountTaggingPlan
) : ViewModel() {

    abstract class LoginState {
        object Loading : LoginState()
        object Success : LoginState()
        class Error(val error: Throwable) : LoginState()
    }

    /**
     * Holds the subscriptions made by subscribeToLiveData so that onCleared can dispose them
     * together.
     */
    private var disposable = CompositeDisposable()

    /**
     * PublishSubjects deliver only to current subscribers, so the init block must subscribe before
     * any request is pushed.
     */
    private val loginSource: Subject<LoginUseCase.Param> = PublishSubject.create()
    private val socialLoginSource: Subject<SocialLoginUseCase.Param> = PublishSubject.create()

    /**
     * Has no initial value, so state stays empty until the first attempt and then replays the
     * latest value to new observers.
     */
    private val _state: BehaviorSubject<LoginState> = BehaviorSubject.create()
    /**
     * The empty default lets combineLatest emit at once and means siteLogin reads a non-null
     * value.
     */
    private val _email: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val _password: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /**
     * startWith(false) supplies a loading value before any state exists; without it isEnabled
     * would not emit until the first attempt.
     */
    private val _isLoading: Observable<Boolean> = _state.map { it is LoginState.Loading }.startWith(false)
    private val _isEnabled: Observable<Boolean> = Observable.combineLatest(
        _email, _password, _isLoading,
        Function3<String, String, Boolean, Boolean> { email, pass, isLoading ->
            return@Function3 (email.isNotEmpty() && pass.isNotEmpty() && !isLoading)
        }
    )

    private val _navigateTo = MutableLiveData<Event<AccountNavigation>>()

    val state: LiveData<LoginState> = _state.subscribeToLiveData(disposable)
    val isEnabled: LiveData<Boolean> = _isEnabled.subscribeToLiveData(disposable)

    /**
     * lazy defers executing the use case until the property is first read.
     */
    val availableSocialProviders by lazy {
        getAvailableSocialLoginProvidersUseCase.execute(GetAvailableSocialLoginProvidersUseCase.Param.Login)
    }

    init {
        // switchMap disposes an attempt still in flight when a new request arrives, so only the
        // latest attempt reaches _state.
        loginSource
            .switchMap { param ->
                loginUseCase.execute(param)
                    .doOnSubscribe {
                        taggingPlan.reportLoginRequestEvent()
                    }
                    .doOnSuccess {
                        // This runs before the Success mapping, so navigation is posted before
                        // state turns Success; the LiveData value setter must run on the main
                        // thread.
                        _navigateTo.value = Event(getNextStepUseCase.execute())
                    }
                    .doAfterSuccess {
                        // This runs only after downstream has received the success item.
                        taggingPlan.reportLoginSuccessEvent(it.toUser(), null)
                    }
                    .map<LoginState> { LoginState.Success }
                    .toObservable()
                    .startWith(LoginState.Loading)
                    .onErrorReturn {
                        if (it is GigyaException) {
                            taggingPlan.reportLoginError(it.errorCode)
                        }
                        LoginState.Error(it)
                    }
            }
            .subscribe(_state)

        // Mirrors the site login pipeline, with extra conflict handling on failure.
        socialLoginSource
            .switchMap { param ->
                socialLoginUseCase.execute(param)
                    .doOnSubscribe {
                        taggingPlan.reportLoginRequestEvent()
                    }
                    .doOnSuccess {
                        _navigateTo.value = Event(getNextStepUseCase.execute())
                    }
                    .doAfterSuccess {
                        taggingPlan.reportLoginSuccessEvent(it.toUser(), null)
                    }
                    .map<LoginState> { LoginState.Success }
                    .toObservable()
                    .startWith(LoginState.Loading)
                    .onErrorReturn {
                        if (it is GigyaException) {
                            taggingPlan.reportLoginError(it.errorCode)

                            // Force redirection to the social link step when an account conflict occurs
                            val conflictingAccountError = it.validationErrors.firstOrNull { error ->
                                error is ConflictingAccountError
                            }
                            // On a conflict, navigation goes to the social link step with the
                            // request's provider and regToken, while state still becomes Error.
                            if (conflictingAccountError != null) {
                                _navigateTo.value = Event(
                                    AccountNavigation.SocialLink(
                                        param.provider,
                                        (conflictingAccountError as ConflictingAccountError).regToken,
                                        true
                                    )
                                )
                            }
                        }
                        LoginState.Error(it)
                    }
            }
            .subscribe(_state)
    }

    override fun onCleared() {
        // Disposes the LiveData subscriptions.
        disposable.dispose()
    }

    fun siteLogin() {
        val email = _email.value
        val password = _password.value
        // An empty string passes this check, so blank fields are submitted unless isEnabled gates
        // the call.
        if (email != null && password != null) {
            loginSource.onNext(LoginUseCase.Param(email, password))
        } else {
            _state.onNext(LoginState.Error(IllegalArgumentException()))
        }
    }
}
