package livedata

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

object LiveDataUtils {
    /**
     * A LiveData holding the source's latest value; the subscription goes into [disposables].
     * With [postValues] the values are posted (for sources that emit off the main thread), else set.
     */
    fun <T : Any> toLiveData(source: Observable<T>, disposables: CompositeDisposable, postValues: Boolean): MutableLiveData<T> {
        val liveData = MutableLiveData<T>()
        disposables.add(source.subscribe { if (postValues) liveData.postValue(it) else liveData.value = it })
        return liveData
    }

    fun <T : Any> toLiveData(source: io.reactivex.Observable<T>, disposables: io.reactivex.disposables.CompositeDisposable, postValues: Boolean): MutableLiveData<T> {
        val liveData = MutableLiveData<T>()
        disposables.add(source.subscribe { if (postValues) liveData.postValue(it) else liveData.value = it })
        return liveData
    }
}
