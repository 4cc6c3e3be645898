/*
 * Callback that receives one value of type T.
 */
package fr.m6.m6replay.helper;

public interface Consumer<T> {
    void accept(T item);
}
