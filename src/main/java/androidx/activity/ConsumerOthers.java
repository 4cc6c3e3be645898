/*
 * Adapts one Consumer interface to several unrelated callbacks. The kind number given at
 * construction picks the branch in accept, and the stored target is cast to the type that branch
 * expects, so a kind paired with the wrong target fails with ClassCastException only when a value
 * arrives. Kinds 0 to 2 serve the back-pressed dispatcher, a fragment manager and a work
 * completer, and every other kind treats the target as the push manager.
 */
package androidx.activity;

import androidx.fragment.app.FragmentManager;
import androidx.work.ListenableWorker;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import config.ModeChangeInfo;
import futures.WorkerCallback;
import platform.BuildVersions;
import sync.RetryPolicy;
import fr.m6.m6replay.helper.Consumer;

public final class ConsumerOthers implements Consumer {
    /**
     * Branch selector fixed at construction; 0, 1 and 2 have their own cases and every other value
     * goes to the push-manager branch.
     */
    public final int a_6;
    public final Object b;

    public ConsumerOthers(Object target, int kind) {
        this.a_6 = kind;
        this.b = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.a_6) {
            case 0:
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) this.b;
                // On builds where BuildVersions.isSupported() is false, this kind does nothing.
                if (BuildVersions.isSupported()) {
                    dispatcher.d();
                }
                return;
            case 1:
                ((FragmentManager) this.b).o(((ModeChangeInfo) value).active);
                return;
            case 2:
                WorkerCallback.Completer completer = (WorkerCallback.Completer) this.b;
                RetryPolicy retryPolicy = (RetryPolicy) value;
                // RETRY and FAILURE fall through to the later results
                switch (retryPolicy) {
                    case RETRY:
                        completer.complete(new ListenableWorker.Result.Retry());
                    case FAILURE:
                        completer.complete(new ListenableWorker.Result.Failure());
                    case SUCCESS:
                        completer.complete(new ListenableWorker.Result.Success());
                        break;
                    default:
                        break;
                }
                return;
            default:
                com.urbanairship.push.PushManager pushManager = (com.urbanairship.push.PushManager) this.b;
                com.urbanairship.permission.Permission permissionStatus = (com.urbanairship.permission.Permission) value;
                ExecutorService executorService = com.urbanairship.push.PushManager.PUSH_EXECUTOR;
                // A consumer built with a null target throws NullPointerException here.
                Objects.requireNonNull(pushManager);
                // Only DISPLAY_NOTIFICATIONS triggers the update, and the preference is written
                // before the channel registration is refreshed; every other permission returns
                // without effect.
                if (permissionStatus == com.urbanairship.permission.Permission.DISPLAY_NOTIFICATIONS) {
                    pushManager.privacyManager.enable(4);
                    pushManager.preferenceDataStore.put("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", true);
                    pushManager.airshipChannel.updateRegistration();
                    return;
                }
                return;
        }
    }
}
