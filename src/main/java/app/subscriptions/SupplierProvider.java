package app.subscriptions;

import io.reactivex.Maybe;

/**
 * Exposes an Maybe supplier for the same element type T.
 */
public interface SupplierProvider<T> {
    Maybe<T> getSupplier();
}
