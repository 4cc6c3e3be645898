package app.subscriptions;

import io.reactivex.disposables.Disposable;

/**
 * Joins the fusable queue contract with RxJava's Disposable in one type.
 */
public interface FusedSubscriber<T> extends FusedQueue<T>, Disposable {
}
