/*
 * Continuation that runs a remote config fetch once the installation ID and auth token tasks have
 * finished, turning failures into failed tasks instead of thrown exceptions.
 */
package app.tasks4;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import app.integration.CallbackAdapter2Others;

import java.util.Date;
import java.util.Objects;

public final class FetchContinuation implements Continuation {
	public final ConfigFetchHandler fetchHandler;
	public final Task installationIdTask;
	public final Task authTokenTask;
	public final Date fetchTime;

	public FetchContinuation(ConfigFetchHandler configFetchHandler, Task idTask, Task tokenTask, Date date) {
		fetchHandler = configFetchHandler;
		installationIdTask = idTask;
		authTokenTask = tokenTask;
		fetchTime = date;
	}

	@Override // com.google.android.gms.tasks.Continuation
	public final Object then(Task task) {
		ConfigFetchHandler configFetchHandler = fetchHandler;
		Task idTask = installationIdTask;
		Task tokenTask = authTokenTask;
		Date date = fetchTime;
		int[] handlerConstants = ConfigFetchHandler.k;
		Objects.requireNonNull(configFetchHandler);

		// The ID task is checked first, so when both tasks fail the ID failure is reported, with
		// the original exception kept as the cause.
		if (!idTask.isSuccessful()) {
			return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", idTask.getException()));
		}
		if (!tokenTask.isSuccessful()) {
			return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", tokenTask.getException()));
		}

		String installationId = (String) idTask.getResult();
		String authToken = ((InstallationTokenResult) tokenTask.getResult()).a();

		try {
			ConfigFetchHandler.FetchResponse fetchResponse = configFetchHandler.b(installationId, authToken, date);
			// A nonzero a returns the fetch response as is; when a is zero, b is handed to f.c and
			// the response is chained through CallbackAdapter2Others on c.
			return fetchResponse.a != 0 ? Tasks.forResult(fetchResponse) : configFetchHandler.f.c(fetchResponse.b).onSuccessTask(configFetchHandler.c, new CallbackAdapter2Others(fetchResponse, 12));
		} catch (FirebaseRemoteConfigException e) {
			return Tasks.forException(e);
		}
	}
}
