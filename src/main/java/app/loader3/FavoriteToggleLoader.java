/*
 * Adds or removes a program subscription on the server for an authenticated user, then copies a
 * successful change into the shared ProgramCache state. The favorite flag chooses the add request
 * or the delete request. Both paths skip the network and return false while
 * ProgramCache.isTimedOut() holds, or when the source is not an AuthenticatedUserInfo. A failed
 * call starts the ProgramCache timeout, so later toggles are skipped while it runs.
 */
package app.loader3;

import android.content.Context;

import app.auth3.AuthenticatedUserInfo;
import app.auth3.AuthenticationState;
import app.data.ApiClient;
import app.data.ProgramCache;
import app.loader.BaseAsyncTaskLoader;
import app.ui2.ApiRequests;
import fr.m6.m6replay.model.replay.Program;

import java.io.InterruptedIOException;

/**
 * Changez l'état favori d'un programme
 */
public final class FavoriteToggleLoader extends BaseAsyncTaskLoader<Boolean> {

	public AuthenticationState source;
	public Program program;
	public boolean favorite;
	public boolean notify;

	public FavoriteToggleLoader(Context context,
	                            AuthenticationState source,
	                            Program program,
	                            boolean favorite,
	                            boolean notify) {
		super(context);
		this.source = source;
		this.program = program;
		this.favorite = favorite;
		this.notify = notify;
	}

	@Override
	public Boolean loadInBackground() {
		final boolean favorite = this.favorite;
		// Stays false unless the request returned a successful response, and it is the value
		// returned in every case.
		boolean success = false;
		Boolean result;

		if (favorite) {
			final AuthenticationState source = this.source;
			final Program program = this.program;
			if (!ProgramCache.isTimedOut() && source instanceof AuthenticatedUserInfo) {
				boolean failed;
				try {
					failed = !(success = ApiClient.executeCall(
							ApiRequests.addProgramSubscription(program.programId, (AuthenticatedUserInfo) source)).isSuccessful());
				} catch (Exception e) {
					// An interrupted I/O, such as a cancelled load, does not count as a failure
					// and so does not start the timeout; any other exception does.
					failed = !(e instanceof InterruptedIOException);
				}
				if (success) {
					// Adding a subscription drops the program from the cached selection list; when
					// it was there, the selection is flagged so SelectionLoader fetches it again.
					if (ProgramCache.selectionPrograms.remove(program)) {
						ProgramCache.selectionInvalidated = true;
					}
					// Only a program not already cached sets the changed flag and is broadcast, so
					// adding the same program twice broadcasts once.
					if (!ProgramCache.subscribedPrograms.contains(program)) {
						ProgramCache.subscriptionsChanged = true;
						ProgramCache.subscribedPrograms.add(program);
						ProgramCache.broadcastSubscribeChanged(program);
					}
				}
				if (failed) {
					ProgramCache.startTimeout();
				}
			}
			result = success;
		} else {
			final AuthenticationState source = this.source;
			final Program program = this.program;
			if (!ProgramCache.isTimedOut() && source instanceof AuthenticatedUserInfo) {
				boolean failed;
				try {
					failed = !(success = ApiClient.executeCall(
							ApiRequests.deleteProgramSubscription(program.programId, (AuthenticatedUserInfo) source)).isSuccessful());
				} catch (Exception e) {
					failed = !(e instanceof InterruptedIOException);
				}
				if (success) {
					// Unlike the add path, every successful delete sets the changed flag, but the
					// broadcast goes out only when the program was actually in the cached list.
					ProgramCache.subscriptionsChanged = true;
					if (ProgramCache.subscribedPrograms.remove(program)) {
						ProgramCache.broadcastSubscribeChanged(program);
					}
				}
				if (failed) {
					ProgramCache.startTimeout();
				}
			}
			result = success;
		}

		return result;
	}
}
