package livedata

import androidx.lifecycle.LiveData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * The RxJava 2 form of [toLiveData] in RxLiveData.kt, for the view models whose streams are
 * RxJava 2 observables: the subscription is kept in [disposables], items are posted, and with
 * [initialValueAsLoading] the stream is subscribed at once instead of on the first active observer.
 */
fun <T : Any> Observable<T>.toLiveData(
    disposables: CompositeDisposable,
    initialValueAsLoading: Boolean
): LiveData<T> = subscribedLiveData(initialValueAsLoading) { liveData -> disposables.add(subscribe { liveData.postValue(it) }) }
