/*
 * Runs one deferred action chosen by an integer kind, casting the stored target and argument to
 * the types that action needs. Kind 0 gives user info to the account manager, and kind 1 removes a
 * player-state listener held in an AtomicReference. Kinds 2 and 3 clear finished work from a
 * download status updater and then complete its pending completables, and any other kind removes a
 * disposable from that updater. A kind given objects of other types fails with ClassCastException
 * when run.
 */
package account2;

import fr.m6.m6replay.feature.offline.status.DefaultUsersDownloadStatusUpdater;
import fr.m6.m6replay.media.player.PlayerState;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.util.function.ThrowingRunnable;
import io.reactivex.disposables.Disposable;
import gigya.user.GigyaUserInfo;

/**
 * Runs one of several deferred actions, selected by {@code kind}.
 */
public final class DispatchTask implements ThrowingRunnable {
	public final int kind;
	public final Object target;
	public final Object argument;
	/**
	 * The argument order differs from the field order: the first argument becomes target, the
	 * second argument, and the third kind.
	 */
	public DispatchTask(final Object kernel, final Object arg, final int controller) {
		super();
		this.kind = controller;
		this.target = kernel;
		this.argument = arg;
	}
	
	@Override
	public void run() {
		switch (kind) {
		case 0: {
			GigyaAccountManager controller = (GigyaAccountManager) target;
			controller.setAccount((GigyaUserInfo) argument);
			return;
		}
		case 1: {
			PlayerState playerState = (PlayerState) target;
			// The listener is read from the reference only when run, so it sees any value set
			// after construction.
			AtomicReference listener = (AtomicReference) argument;
			playerState.removeListener((PlayerState.Listener) listener.get());
			return;
		}
		case 2: {
			DefaultUsersDownloadStatusUpdater target = (DefaultUsersDownloadStatusUpdater) this.target;
			List ids = (List) argument;
			// These are cleared before completePendingCompletables is called, so that call finds
			// no update in progress.
			target.isUpdating = false;
			target.currentUpdate = null;
			// Ids that are not present are ignored.
			target.changedIds.removeAll(ids);
			target.completePendingCompletables();
			return;
		}
		case 3: {
			DefaultUsersDownloadStatusUpdater target = (DefaultUsersDownloadStatusUpdater) this.target;
			String downloadId = (String) argument;
			// If the id is absent, both removals do nothing, but completion is still attempted.
			target.pendingUpdates.remove(downloadId);
			target.changedIds.remove(downloadId);
			target.completePendingCompletables();
			return;
		}
		// This case covers every kind outside 0 to 3.
		default: {
			DefaultUsersDownloadStatusUpdater target = (DefaultUsersDownloadStatusUpdater) this.target;
			target.pendingCompletables.remove((Disposable) argument);
			return;
		}
		}
	}
}
