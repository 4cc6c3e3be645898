package app.subscriptions;

import app.util.function.j_2;

/**
 * Redeclares get as the single abstract method, so a lambda can implement it.
 */
@FunctionalInterface
public interface ValueSupplier<T> extends j_2<T> {
    @Override
    T get();
}
