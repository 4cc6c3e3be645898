package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Delivers a result that a contract produced without launching anything: it maps the request code
 * to its key, then either calls the registered callback or stores the parsed value under that key.
 */
public final class SynchronousResultRunnable implements Runnable {
    public final ComponentActivity$b q;
    public final int o;
    public final ActivityResultContract.SynchronousResult p;

    public SynchronousResultRunnable(ComponentActivity$b registry, int requestCode, ActivityResultContract.SynchronousResult result) {
        this.q = registry;
        this.o = requestCode;
        this.p = result;
    }

    @Override
    public final void run() {
        ActivityResultRegistry activityResultRegistry = this.q;
        int requestCode = this.o;
        ActivityResultContract.SynchronousResult result = this.p;
        Object value = result.getValue();
        // An unknown request code drops the result silently.
        String key = (String) activityResultRegistry.mRcToKey.get(requestCode);
        if (key == null) {
            return;
        }
        ActivityResultRegistry.CallbackAndContract entry = (ActivityResultRegistry.CallbackAndContract) activityResultRegistry.mKeyToCallback.get(key);
        // With no callback registered, any raw pending result for the key is discarded and the
        // parsed value is stored instead.
        if (entry == null || entry.mCallback == null) {
            activityResultRegistry.mPendingResults.remove(key);
            activityResultRegistry.mParsedPendingResults.put(key, value);
            return;
        }
        // Removing the key both checks and consumes the launch, so the callback fires at most once
        // per launch, and never for an unlaunched key.
        if (activityResultRegistry.mLaunchedKeys.remove(key)) {
            entry.mCallback.onActivityResult(value);
        }
    }
}
