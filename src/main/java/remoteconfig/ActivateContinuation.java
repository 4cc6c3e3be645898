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
        Task<ConfigContainer> activeConfigReader = fbRemoteConfig.c.b();
        Task<ConfigContainer> defaultConfigReader = fbRemoteConfig.d.b();
        // whenAllComplete waits for both reads, so a failed read still lets the dispatcher run
        // instead of failing this task early.
        return Tasks.whenAllComplete(activeConfigReader, defaultConfigReader).continueWithTask(fbRemoteConfig.b, new CallbackDispatcher(fbRemoteConfig, activeConfigReader, defaultConfigReader, 2));
    }

    @Override
    public final Object then(Task task) {
        FirebaseRemoteConfig fbRemoteConfig = this.config;
        Objects.requireNonNull(fbRemoteConfig);
        if (task.isSuccessful()) {
            ConfigCacheClient configCacheClient = fbRemoteConfig.c;
            // The cached task is reset before the file is deleted, each under its own object's
            // lock. Case 1 of SwitchCallable reads that file under the same storage-client lock,
            // so a read never overlaps the delete.
            synchronized (configCacheClient) {
                configCacheClient.c = Tasks.forResult(null);
            }
            ConfigStorageClient configStorageClient = configCacheClient.b;
            synchronized (configStorageClient) {
                configStorageClient.a.deleteFile(configStorageClient.b);
            }
            if (task.getResult() != null) {
                JSONArray abt_experiments = ((ConfigContainer) task.getResult()).d;
                // Errors from parsing or reporting experiments are ignored, and activation still
                // returns true.
                if (fbRemoteConfig.a != null) {
                    try {
                        List<Map<String, String>> abtExperiments = FirebaseRemoteConfig.b(abt_experiments);
                        fbRemoteConfig.a.c(abtExperiments);
                    } catch (JSONException | AbtException e) {
                    }
                }
            }
            return true;
        }
        // A failed task gives false instead of rethrowing its exception.
        return false;
    }

    public ActivateContinuation(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.config = firebaseRemoteConfig;
    }
}
