package app.subscriptions;

import a60.m_2;

/**
 * Exposes an m_2 source for the same element type T.
 */
public interface SourceProvider<T> {
    m_2<T> getSource();
}
