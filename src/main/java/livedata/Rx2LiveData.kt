package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
): LiveData<T> {
    val source = this
    val liveData = object : MutableLiveData<T>() {
        private var subscribed = false

        fun subscribe() {
            if (!subscribed) {
                subscribed = true
                disposables.add(source.subscribe { postValue(it) })
            }
        }

        override fun onActive() {
            subscribe()
        }
    }
    if (initialValueAsLoading) liveData.subscribe()
    return liveData
}
