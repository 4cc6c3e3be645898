/*
 * Redeclares poll from QueueOperations without its throws Throwable clause.
 */
package app.subscriptions;

public interface PollableSource<T> extends QueueOperations<T> {

    @Override
    T poll();
}
