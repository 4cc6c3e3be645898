// Stand-in for Firebase Remote Config's ConfigCacheClient (com.google.firebase.remoteconfig
// .internal), which no registry here serves: the config of one cache, read from its file on first
// use (or again after a failed read) and then held in memory.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;

public class ConfigCacheClient {
    private final Executor executor;
    public final ConfigStorageClient storageClient;
    public Task<ConfigContainer> cachedContainerTask;

    public ConfigCacheClient(Executor executor, ConfigStorageClient storageClient) {
        this.executor = executor;
        this.storageClient = storageClient;
    }

    public synchronized Task<ConfigContainer> get() {
        if (cachedContainerTask == null || (cachedContainerTask.isComplete() && !cachedContainerTask.isSuccessful())) {
            cachedContainerTask = Tasks.call(executor, storageClient::read);
        }
        return cachedContainerTask;
    }

    /** Writes the config to this cache's file, then holds it in memory; the task gives the config. */
    public Task<ConfigContainer> put(ConfigContainer container) {
        return Tasks.call(executor, () -> storageClient.write(container)).onSuccessTask(executor, unused -> {
            synchronized (this) {
                cachedContainerTask = Tasks.forResult(container);
            }
            return Tasks.forResult(container);
        });
    }
}
