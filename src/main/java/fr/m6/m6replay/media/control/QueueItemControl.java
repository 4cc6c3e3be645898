package fr.m6.m6replay.media.control;

import fr.m6.m6replay.media.queue.item.QueueItem;

/**
 * A control shown for one queue item: the media player attaches it to the item before setup, and
 * detaches it once the control is hidden and reset.
 */
public interface QueueItemControl extends Control {
    void attach(QueueItem queueItem);

    void detach();
}
