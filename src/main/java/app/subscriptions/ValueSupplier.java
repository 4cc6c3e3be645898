/*
 * Functional interface that redeclares ThrowingSupplier's get without a throws clause.
 */
package app.subscriptions;

import app.util.function.ThrowingSupplier;

@FunctionalInterface
public interface ValueSupplier<T> extends ThrowingSupplier<T> {
    @Override
    T get();
}
