package app.subscriptions;

import a60.h_2;

/**
 * Exposes an h_2 supplier for the same element type T.
 */
public interface SupplierProvider<T> {
    h_2<T> getSupplier();
}
