package events

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

/**
 * An Observable that view models push their own events into with [emit]. Each event goes to the
 * observers subscribed at that time; there is no replay, and the relay never completes or fails.
 */
class EventRelay<T : Any> : Observable<T>() {
    private val subject = PublishSubject.create<T>().toSerialized()

    fun emit(value: T) {
        subject.onNext(value)
    }

    override fun subscribeActual(observer: Observer<in T>) {
        subject.subscribe(observer)
    }
}
