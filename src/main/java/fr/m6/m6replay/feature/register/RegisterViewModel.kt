/*
 * Holds the registration screen's state as Rx subjects and exposes it to the UI as LiveData. The
 * consumers and mappers in this package write into it: displayed fields arrive on _fields with
 * additionalFields set beside them, and the register outcome flows through _state. They also reach
 * its use cases and tagging plan through its public properties. The LiveData bridges and field
 * saves share one CompositeDisposable, which onCleared disposes.
 */
package fr.m6.m6replay.feature.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import account2.AccountRepository
import gigya.user.GigyaUserInfo as Account

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import fr.m6.m6replay.common.rx.subscribeToLiveData
import fr.m6.m6replay.common.usecase.NoParamUseCase
import config.Config
import com.obnomex.feature.authentication.domain.login.LoginUseCase
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import fr.m6.m6replay.feature.fields.model.Field
import fr.m6.m6replay.feature.profile.usecase.GetCombinedProfileFieldsByScreenUseCase
import fr.m6.m6replay.feature.profile.usecase.SaveFieldsUseCase
import fr.m6.m6replay.feature.register.usecase.RegisterUseCase
import fr.m6.m6replay.model.State
import event.Event

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

open class RegisterViewModel<T>(
    val premiumAuthenticationStrategy: PremiumAuthenticationStrategy,
    val saveFieldsUseCase: SaveFieldsUseCase,
    val registerUseCase: RegisterUseCase,
    val loginUseCase: LoginUseCase,
    val getNextStepUseCase: NoParamUseCase<T>,
    val getCombinedProfileFieldsByScreenUseCase: GetCombinedProfileFieldsByScreenUseCase,
    val taggingPlan: AccountTaggingPlan,
    val gigyaManager: AccountRepository,
    val config: Config
) : ViewModel() {

    val disposable = CompositeDisposable()

    /**
     * Reading this before ProfileFieldsConsumer assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var additionalFields: List<Field>

    val _fields: BehaviorSubject<List<Field>> = BehaviorSubject.create<List<Field>>()
    /**
     * Starts false so the register button stays disabled until validity is reported.
     */
    val _areProfileFieldsValid = BehaviorSubject.createDefault(false)
    val _state: BehaviorSubject<State<Account>> = BehaviorSubject.create()
    /**
     * startWith(false) lets combineLatest emit before any state exists; without it,
     * _isRegisterEnabled would stay silent until the first state.
     */
    val _isLoading =
        _state.map { it is State.Loading }.startWith(false)
    /**
     * For example, valid true and not loading gives true; once _state emits Loading the result
     * turns false.
     */
    val _isRegisterEnabled = Observable.combineLatest(
        _areProfileFieldsValid,
        _isLoading,
        BiFunction<Boolean, Boolean, Boolean> { isValid, isLoading -> isValid && !isLoading })
    val _navigateTo = MutableLiveData<Event<T>>()

    val navigateTo: LiveData<Event<T>> = _navigateTo
    val state = _state.subscribeToLiveData(disposable)
    val isRegisterEnabled = _isRegisterEnabled.subscribeToLiveData(disposable)
    val fields = _fields.subscribeToLiveData(disposable)

    override fun onCleared() {
        disposable.dispose()
    }
}
