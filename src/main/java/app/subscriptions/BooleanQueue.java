/*
 * Declares a FlowableSubscriber that can also report whether it is ready.
 */
package app.subscriptions;

import io.reactivex.FlowableSubscriber;

public interface BooleanQueue<T> extends FlowableSubscriber<T> {
    boolean isReady();
}
