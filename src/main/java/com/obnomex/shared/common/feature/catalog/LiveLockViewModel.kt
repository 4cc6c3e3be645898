/*
 * Turns each value pushed into the private subject into a fresh time sync via switchMap, dropping
 * the previous sync, and exposes the result as lockState. The disposable bag is cleared in
 * onCleared.
 */
package com.obnomex.shared.common.feature.catalog

import androidx.lifecycle.ViewModel
import subjects.Subject
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import javax.inject.Inject
import livedata.asState
import fr.m6.m6replay.feature.time.api.TimeRepository

class LiveLockViewModel @Inject constructor(
        private val timeRepository: TimeRepository,
) : ViewModel() {

    private val disposables = DisposableBag()

    private val subject = Subject.create<Long>()
    val lockState = subject.switchMap {
        timeRepository.syncTime()
    }.asState(disposables, true)

    override fun onCleared() {
        disposables.clear()
    }
}
