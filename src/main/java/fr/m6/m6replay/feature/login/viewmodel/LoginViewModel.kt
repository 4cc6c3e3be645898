/*
 * Turns email and password input into a login request and publishes the login progress as LiveData
 * state, a submit-enabled flag and a one-shot navigation event. siteLogin pushes the credentials
 * into a subject. The pipeline built in init runs the login use case for them and writes Loading,
 * then Success or Error, into _state. On success it may also save external form fields, and it
 * emits the next step through _navigateTo. isEnabled is derived from the current email, the
 * password and whether _state is Loading.
 */
package fr.m6.m6replay.feature.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollevia.gigya.GigyaException
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import com.obnomex.component.account.domain.analytics.AuthenticationMethod
import fr.m6.m6replay.common.usecase.NoParamUseCase
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import com.obnomex.feature.authentication.domain.login.LoginUseCase
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import fr.m6.m6replay.feature.fields.model.ValueField
import fr.m6.m6replay.feature.profile.usecase.SaveFieldsUseCase
import io.reactivex.rxkotlin.addTo
import fr.m6.m6replay.user.toUser
import event.Event
import fr.m6.m6replay.common.rx.subscribeToLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class LoginViewModel<T>(
    private val loginUseCase: LoginUseCase,
    private val getNextStepUseCase: NoParamUseCase<T>,
    private val saveFieldsUseCase: SaveFieldsUseCase,
    private val taggingPlan: AccountTaggingPlan,
    private val premiumAuthenticationStrategy: PremiumAuthenticationStrategy
) : ViewModel() {

    sealed class LoginState {
        class Error(val error: Throwable) : LoginState()
        object Loading : LoginState()
        object Success : LoginState()
    }

    /**
     * When this is set before a successful login and the user is authenticated, these fields are
     * saved after login. When it is null, no save happens.
     */
    var externalFields: List<ValueField<*>>? = null

    /**
     * This must be declared before the LiveData properties below, because Kotlin runs property
     * initializers in order and those properties subscribe with it.
     */
    private var disposable = CompositeDisposable()

    private val loginSource: Subject<LoginUseCase.Param> = PublishSubject.create<LoginUseCase.Param>()

    /**
     * Both subjects start with "", so their values are normally non-null and empty credentials are
     * still sent. The Error branch only runs if a subject has no value.
     */
    fun siteLogin() {
        val userName = _email.value
        val password = _password.value
        if (userName != null && password != null) {
            loginSource.onNext(LoginUseCase.Param(userName, password))
        } else {
            _state.onNext(LoginState.Error(IllegalArgumentException()))
        }
    }

    override fun onCleared() {
        disposable.dispose()
    }

    val _navigateTo = MutableLiveData<Event<T>>()
    /**
     * This is declared before init, so it already exists when the pipeline subscribes to it.
     */
    private val _state = BehaviorSubject.create<LoginState>()
    private val _email: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val _password: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /**
     * startWith(false) gives combineLatest a first loading value, so isEnabled can emit before any
     * login starts. For example, email "a" and password "" give false.
     */
    private val _isLoading: Observable<Boolean> = _state.map { it is LoginState.Loading }
        .startWith(false)
    private val _isEnabled: Observable<Boolean> = Observable.combineLatest(
        _email,
        _password,
        _isLoading,
        Function3 { email, password, isLoading ->
            email.isNotEmpty() && password.isNotEmpty() && !isLoading
        })

    val state: LiveData<LoginState> = _state.subscribeToLiveData(disposable)
    val isEnabled: LiveData<Boolean> = _isEnabled.subscribeToLiveData(disposable)

    init {

        loginSource
            .switchMap {
                loginUseCase.execute(it)
                    .doOnSubscribe {
                        // The request event is reported each time a login subscription starts.
                        taggingPlan.reportLoginRequestEvent()
                    }
                    .doOnSuccess { account ->
                        externalFields?.let { externalFields ->
                            val authenticationInfo = premiumAuthenticationStrategy.authenticationInfo
                            if (authenticationInfo is AuthenticatedUserInfo) {
                                // The fields are saved in the background and any failure is
                                // swallowed. Its outcome never affects the login state or
                                // navigation.
                                saveFieldsUseCase
                                    .execute(
                                        SaveFieldsUseCase.Param(
                                            authenticationInfo,
                                            externalFields
                                        )
                                    )
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnError { /*Ignore error*/ }
                                    .onErrorComplete()
                                    .subscribe()
                                    .addTo(disposable)
                            }
                        }

                        // Navigation happens inside doOnSuccess, before Success reaches _state.
                        _navigateTo.value = Event(getNextStepUseCase.execute())
                    }
                    .doAfterSuccess { account ->
                        taggingPlan.reportLoginSuccessEvent(
                            account.toUser(),
                            AuthenticationMethod.EMAIL
                        )
                    }
                    .map<LoginState> { LoginState.Success }
                    .toObservable()
                    .startWith(LoginState.Loading)
                    .onErrorReturn {
                        (it as? GigyaException)?.let { gigyaException ->
                            taggingPlan.reportLoginError(gigyaException.errorCode)
                        }
                        LoginState.Error(it)
                    }
            }
            .subscribe(_state)
    }
}
