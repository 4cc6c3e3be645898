package fr.m6.m6replay.media.ad;

import fr.m6.m6replay.media.queue.item.QueueItem;

import io.reactivex.ObservableTransformer;

/**
 * Element from API transformer interface.
 */
public interface AdItemTransformer<T> extends ObservableTransformer<T, QueueItem> {
}
