package eventflow

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * A stream of events that a view model pushes with onNext and folds into its state. Each event
 * goes to the observers subscribed at that time; nothing is replayed to later ones.
 */
class MutableEventFlow<T : Any> : Subject<T>() {

    private val events = PublishSubject.create<T>()

    override fun subscribeActual(observer: Observer<in T>) {
        events.subscribe(observer)
    }

    override fun onSubscribe(d: Disposable) = events.onSubscribe(d)

    override fun onNext(t: T) = events.onNext(t)

    override fun onError(e: Throwable) = events.onError(e)

    override fun onComplete() = events.onComplete()

    override fun hasObservers(): Boolean = events.hasObservers()

    override fun hasThrowable(): Boolean = events.hasThrowable()

    override fun hasComplete(): Boolean = events.hasComplete()

    override fun getThrowable(): Throwable? = events.throwable
}
