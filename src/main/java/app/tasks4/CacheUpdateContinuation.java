/*
 * Success continuation that stores a config container as the cache client's current value and
 * passes it on as an already completed task.
 */
package app.tasks4;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.HashMap;
import java.util.Objects;

public final class CacheUpdateContinuation implements SuccessContinuation {
	public final ConfigCacheClient cacheClient;

	public final boolean persist;

	public final ConfigContainer container;

	public CacheUpdateContinuation(ConfigCacheClient configCacheClient, ConfigContainer configContainer) {
		cacheClient = configCacheClient;
		// This constructor always sets persist to true, so then() always updates the client.
		persist = true;
		container = configContainer;
	}

	@Override // com.google.android.gms.tasks.SuccessContinuation
	public final Task then(Object result) {
		ConfigCacheClient configCacheClient = cacheClient;
		boolean shouldPersist = persist;
		ConfigContainer configContainer = container;
		HashMap instances = ConfigCacheClient.d;
		Objects.requireNonNull(configCacheClient);
		if (shouldPersist) {
			// Under the client's lock, field c is replaced by a completed task holding the
			// container; the incoming result is not used.
			synchronized (configCacheClient) {
				configCacheClient.c = Tasks.forResult(configContainer);
			}
		}
		return Tasks.forResult(configContainer);
	}
}
