package app.subscriptions;

import io.reactivex.Observable;

/**
 * Exposes an Observable source for the same element type T.
 */
public interface SourceProvider<T> {
    Observable<T> getSource();
}
