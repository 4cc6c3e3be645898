/*
 * Builds the selection screen data: media from ProgramCache paired with the subscribed programs
 * plus the user's recently subscribed programs. The recent list comes from
 * ProgramCache.selectionPrograms unless it was invalidated, and otherwise from the server. This
 * work runs under selectionLock, so code holding that lock reads and rewrites the cache one at a
 * time. Extras are preloaded when the requested programStatus exceeds the last one stored, and a
 * failed fetch starts the ProgramCache timeout.
 */
package app.loader3;

import android.content.Context;

import app.auth3.AuthenticatedUserInfo;
import app.auth3.AuthenticationState;
import app.data.ApiClient;
import app.data.ProgramCache;
import app.loader.BaseAsyncTaskLoader;
import app.replay.json.ProgramListParser;
import app.ui2.ApiRequests;
import androidx.core.util.Pair;
import fr.m6.m6replay.model.folder.SelectionFolder;
import fr.m6.m6replay.model.replay.Program;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

public final class SelectionLoader extends BaseAsyncTaskLoader<Pair<List<?>, List<Program>>> {
	public AuthenticationState source;
	public int programStatus;

	/**
	 * Constructeur
	 *
	 * @param context  Contexte
	 * @param folder   Dossier
	 * @param programStatus Taille d'une page
	 */
	public SelectionLoader(Context context,
	                       AuthenticationState source,
	                       SelectionFolder folder,
	                       int programStatus) {
		super(context);
		this.source = source;
		this.programStatus = programStatus;
	}

	@Override
	public Pair<List<?>, List<Program>> loadInBackground() {
		final AuthenticationState source = this.source;
		final int programStatus = this.programStatus;

		// Liste permettant de voir si il faut montrer l'icône NEW ou non
		final List<Program> subscribedPrograms = ProgramCache.getSubscribedPrograms(source, programStatus);

		List<Program> recentSubscribedPrograms = null;
		synchronized (ProgramCache.selectionLock) {
			if (source instanceof AuthenticatedUserInfo) {
				if (!ProgramCache.selectionInvalidated) {
					// A copy, so later changes to the shared list do not affect this result.
					recentSubscribedPrograms = new ArrayList<>(ProgramCache.selectionPrograms);
				}

				boolean failed;
				boolean fetched;
				// A fetch happens only when the cache was invalidated and no timeout is running;
				// while timed out, the recent list stays null and no new timeout starts.
				if (recentSubscribedPrograms == null && !ProgramCache.isTimedOut()) {
					try {
						failed = (recentSubscribedPrograms = ApiClient.executeRequest(
								ApiRequests.fetchSubscribedPrograms((AuthenticatedUserInfo) source), new ProgramListParser()).value) == null;
					} catch (Exception e) {
						// A null parsed value, or any exception other than an interrupted I/O,
						// counts as a failure.
						failed = !(e instanceof InterruptedIOException);
					}
					// Resetting the stored size after a fetch makes the preload below run for any
					// positive programStatus.
					ProgramCache.selectionPageSize = 0;
					fetched = true;
				} else {
					failed = false;
					fetched = false;
				}

				if (recentSubscribedPrograms != null) {
					// Préchargement des programmes si la taille demandée a augmenté
					if (programStatus > ProgramCache.selectionPageSize) {
						for (final Program program : recentSubscribedPrograms) {
							ProgramCache.loadProgramExtras(program, programStatus);
						}
					}
					if (fetched) {
						ProgramCache.selectionPrograms.clear();
						ProgramCache.selectionPrograms.addAll(recentSubscribedPrograms);
					}
					// Cleared even when the cached copy was used; every successful read overwrites
					// the stored size, including with a smaller value.
					ProgramCache.selectionInvalidated = false;
					ProgramCache.selectionPageSize = programStatus;
				} else if (failed) {
					ProgramCache.startTimeout();
				}
			} else {
				// Without an authenticated user no recent list is read, but the invalidation flag
				// is still cleared.
				ProgramCache.selectionInvalidated = false;
			}
		}

		ProgramCache.loadClipsHistory(source, true);
		final List<?> mediaResults = ProgramCache.loadMedia(source, programStatus);

		// Both lists are joined in this order; a program present in both appears twice.
		final List<Program> allPrograms = new ArrayList<>();
		if (subscribedPrograms != null) {
			allPrograms.addAll(subscribedPrograms);
		}
		if (recentSubscribedPrograms != null) {
			allPrograms.addAll(recentSubscribedPrograms);
		}

		final Pair<List<?>, List<Program>> result = new Pair<>(mediaResults, allPrograms);

		return result;
	}
}
