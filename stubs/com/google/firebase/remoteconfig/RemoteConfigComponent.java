// Stand-in for Firebase Remote Config's RemoteConfigComponent (com.google.firebase.remoteconfig),
// which no registry here serves: one FirebaseRemoteConfig per namespace, made on first use, whose
// caches keep their configs in the app's files ("frc_<namespace>_fetch.json" and
// "frc_<namespace>_activate.json").
package com.google.firebase.remoteconfig;

import android.content.Context;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class RemoteConfigComponent {
    private final Context context;
    private final Executor executor;
    private final Map<String, FirebaseRemoteConfig> instances = new HashMap<>();

    public RemoteConfigComponent(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    public synchronized FirebaseRemoteConfig get(String namespace) {
        FirebaseRemoteConfig config = instances.get(namespace);
        if (config == null) {
            config = new FirebaseRemoteConfig(executor, new FirebaseABTesting(),
                    cache(namespace, "fetch"), cache(namespace, "activate"));
            instances.put(namespace, config);
        }
        return config;
    }

    private ConfigCacheClient cache(String namespace, String storeType) {
        return new ConfigCacheClient(executor,
                new ConfigStorageClient(context, "frc_" + namespace + "_" + storeType + ".json"));
    }
}
