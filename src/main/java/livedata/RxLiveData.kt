package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Exposes the stream as LiveData; the subscription is kept in [disposables], so it ends when they
 * are cleared. Items are posted, so the stream may emit on any thread.
 *
 * With [initialValueAsLoading] the stream is subscribed at once, so the first item it emits (the
 * loading state the view models start their streams with) is held before anyone observes; without
 * it, the stream is subscribed when the LiveData gets its first active observer.
 */
fun <T : Any> Observable<T>.toLiveData(
    disposables: CompositeDisposable,
    initialValueAsLoading: Boolean
): LiveData<T> = subscribedLiveData(initialValueAsLoading) { liveData -> disposables.add(subscribe { liveData.postValue(it) }) }

/** A LiveData that runs [start] once: at once with [initialValueAsLoading], else on its first active observer. */
internal fun <T : Any> subscribedLiveData(initialValueAsLoading: Boolean, start: (MutableLiveData<T>) -> Unit): LiveData<T> {
    val liveData = object : MutableLiveData<T>() {
        private var subscribed = false

        fun subscribe() {
            if (!subscribed) {
                subscribed = true
                start(this)
            }
        }

        override fun onActive() {
            subscribe()
        }
    }
    if (initialValueAsLoading) liveData.subscribe()
    return liveData
}
