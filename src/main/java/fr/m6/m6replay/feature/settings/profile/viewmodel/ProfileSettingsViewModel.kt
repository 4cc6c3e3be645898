/*
 * Loads the profile-screen fields once and exposes them as LiveData. loadFields subscribes to the
 * use case, moves results to the main thread and pushes each emitted list into a BehaviorSubject
 * that feeds the fields LiveData. onCleared disposes the load subscription and the composite that
 * holds the LiveData bridge.
 */
package fr.m6.m6replay.feature.settings.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import fr.m6.m6replay.common.rx.subscribeToLiveData

import fr.m6.m6replay.feature.fields.model.Field
import fr.m6.m6replay.feature.profile.model.ProfileScreen
import fr.m6.m6replay.feature.profile.usecase.GetProfileFieldsForScreenUseCase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class ProfileSettingsViewModel(
    private val getProfileFieldsForScreenUseCase: GetProfileFieldsForScreenUseCase
) : ViewModel() {

    private val disposable: CompositeDisposable = CompositeDisposable()

    private var fieldsDisposable: Disposable? = null

    /**
     * Holds the latest list, so the LiveData bridge receives it even when the list arrived before
     * the bridge subscribed.
     */
    private val _fields: BehaviorSubject<List<Field>> = BehaviorSubject.create()

    val fields: LiveData<List<Field>> = _fields.subscribeToLiveData(disposable)

    fun loadFields() {
        // Repeated calls while a load is running do nothing. A new load starts only when there is
        // no subscription yet or the previous one reports disposed.
        if (fieldsDisposable == null || fieldsDisposable!!.isDisposed) {
            fieldsDisposable = getProfileFieldsForScreenUseCase
                .execute(ProfileScreen.PROFILE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    _fields.onNext(it)
                })
        }
    }

    fun onFieldValueChanged() {

    }

    override fun onCleared() {
        // Disposed separately because this subscription was never added to the composite.
        fieldsDisposable?.dispose()

        // Clear every disposables
        disposable.dispose()

    }

}
