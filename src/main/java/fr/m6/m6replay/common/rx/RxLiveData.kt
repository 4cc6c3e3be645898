/*
 * Bridges Observables to LiveData: each extension subscribes at once and posts emissions, which is
 * allowed from any thread. The subscription joins the given CompositeDisposable, and disposing it
 * stops the updates.
 */
package fr.m6.m6replay.common.rx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

fun <T> Observable<T>.subscribeToLiveData(compositeDisposable: CompositeDisposable): LiveData<T> {
    return MutableLiveData<T>().also { liveData ->
        compositeDisposable.add(subscribe { t ->
            liveData.postValue(t)
        })
    }
}

/**
 * Items arrive as Result.success and the terminating error as Result.failure, so observers receive
 * failures as values.
 */
fun <T> Observable<T>.subscribeToResultLiveData(compositeDisposable: CompositeDisposable): LiveData<Result<T>> {
    return MutableLiveData<Result<T>>().also { liveData ->
        compositeDisposable.add(subscribe(
                { t -> liveData.postValue(Result.success(t)) },
                { e -> liveData.postValue(Result.failure(e)) }
        ))
    }
}
