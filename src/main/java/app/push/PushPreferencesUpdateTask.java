/*
 * Wraps one write of the push-notification enabled flag into the repository's preferences as a
 * Callable, so the caller decides when and on which thread it runs; the call returns Kotlin's Unit
 * instance.
 */
package app.push;

import fr.m6.m6replay.push.data.repository.PushNotificationPreferencesRepositoryImpl;

import java.util.concurrent.Callable;

import app.ui2.AppSettings;

import kotlin.Unit;

public final class PushPreferencesUpdateTask implements Callable {
    public final PushNotificationPreferencesRepositoryImpl repository;
    public final boolean enabled;

    public PushPreferencesUpdateTask(PushNotificationPreferencesRepositoryImpl repository, boolean enabled) {
        this.repository = repository;
        this.enabled = enabled;
    }

    @Override
    public final Object call() {
        AppSettings.setPushNotificationsEnabled(this.repository.preferences, this.enabled);
        return Unit.INSTANCE;
    }
}
