package fr.m6.m6replay.helper;

/**
 * Test on one item: true keeps it.
 */
public interface Predicate<T> {
    boolean test(T item);
}
