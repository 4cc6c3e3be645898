/*
 * Continuations used when activating fetched remote config, both working on the one
 * FirebaseRemoteConfig passed to the constructor. The success-continuation form reads the fetched
 * and activated config caches in parallel and, once both reads finish, hands both tasks to a
 * CallbackDispatcher on the config's executor. The task-continuation form runs after a task
 * completes and, on success, clears the fetched cache in memory and on disk, then passes any A/B
 * experiments from the task's container to the ABT client.
 */
package remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import app.callbacks2.CallbackDispatcher;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public final class ActivateContinuation implements SuccessContinuation, Continuation {
    public final FirebaseRemoteConfig config;

    @Override
    public final Task then(Object obj) {
        FirebaseRemoteConfig fbRemoteConfig = this.config;
        Void void_ = (Void) obj;
        // Despite the names, activeConfigReader reads the fetched cache and defaultConfigReader
        // the activated cache; they reach the dispatcher in that order.
        Task<ConfigContainer> activeConfigReader = fbRemoteConfig.fetchedConfigsCache.get();
        Task<ConfigContainer> defaultConfigReader = fbRemoteConfig.activatedConfigsCache.get();
        // whenAllComplete finishes once both reads finish, failed or not, so the dispatcher always
        // receives both tasks.
        return Tasks.whenAllComplete(activeConfigReader, defaultConfigReader).continueWithTask(fbRemoteConfig.executor, new CallbackDispatcher(fbRemoteConfig, activeConfigReader, defaultConfigReader, 2));
    }

    @Override
    public final Object then(Task task) {
        FirebaseRemoteConfig fbRemoteConfig = this.config;
        Objects.requireNonNull(fbRemoteConfig);
        if (task.isSuccessful()) {
            ConfigCacheClient configCacheClient = fbRemoteConfig.fetchedConfigsCache;
            synchronized (configCacheClient) {
                // The in-memory task becomes an already-completed null result and the backing file
                // is then deleted, clearing the fetched config at both levels; each step holds the
                // lock of the object it changes.
                configCacheClient.cachedContainerTask = Tasks.forResult(null);
            }
            ConfigStorageClient configStorageClient = configCacheClient.storageClient;
            synchronized (configStorageClient) {
                configStorageClient.context.deleteFile(configStorageClient.fileName);
            }
            if (task.getResult() != null) {
                JSONArray abt_experiments = ((ConfigContainer) task.getResult()).getAbtExperiments();
                // The experiment update is skipped when there is no ABT client, and JSON or ABT
                // errors are swallowed, so a successful task still yields true.
                if (fbRemoteConfig.firebaseAbt != null) {
                    try {
                        List<Map<String, String>> abtExperiments = FirebaseRemoteConfig.toExperimentInfoMaps(abt_experiments);
                        fbRemoteConfig.firebaseAbt.replaceAllExperiments(abtExperiments);
                    } catch (JSONException | AbtException e) {
                    }
                }
            }
            return true;
        }
        return false;
    }

    public ActivateContinuation(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.config = firebaseRemoteConfig;
    }
}
