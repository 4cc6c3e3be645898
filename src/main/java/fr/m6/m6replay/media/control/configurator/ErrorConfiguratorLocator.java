package fr.m6.m6replay.media.control.configurator;

import fr.m6.m6replay.feature.refresh.media.control.configurator.RefreshErrorConfigurator;
import fr.m6.m6replay.feature.refresh.media.queue.item.RefreshClipQueueItem;

import java.util.HashMap;
import java.util.Map;

/**
 * The error configurator of each queue item class: the refresh clip's is {@link RefreshErrorConfigurator}.
 */
public class ErrorConfiguratorLocator {
    private static final Map<Class<?>, ErrorConfigurator> sMap = new HashMap<>();

    static {
        sMap.put(RefreshClipQueueItem.class, new RefreshErrorConfigurator());
    }

    public static ErrorConfigurator getErrorConfigurator(Class<?> queueItemClass) {
        return sMap.get(queueItemClass);
    }
}
