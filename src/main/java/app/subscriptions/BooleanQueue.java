package app.subscriptions;

import a60.g_2;

/**
 * Adds isReady to the inherited contract; implementors decide what ready means.
 */
public interface BooleanQueue<T> extends g_2<T> {
    boolean isReady();
}
