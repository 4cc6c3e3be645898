/*
 * Returns a folder's programs paired with the programs loaded for its parent folder. FolderCache
 * is read first; on a miss, both lists are loaded and the pair is cached.
 */
package app.loader3;

import android.content.Context;

import app.data.FolderCache;
import app.data.ProgramIdPageLoader;
import app.data.ProgramPageLoader;
import app.loader.BaseAsyncTaskLoader;
import androidx.core.util.Pair;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.AbstractFolder;
import fr.m6.m6replay.model.folder.ProgramsFolder;
import fr.m6.m6replay.model.replay.Program;

import java.util.List;

public final class ProgramsFolderLoader extends BaseAsyncTaskLoader<Pair<List<Program>, List<Program>>> {
	public Service service;
	public ProgramsFolder folder;

	/**
	 * Constructeur
	 *
	 * @param context  Contexte
	 * @param service  Chaîne
	 * @param folder   Dossier
	 */
	public ProgramsFolderLoader(Context context,
	                            Service service,
	                            ProgramsFolder folder) {
		super(context);
		this.service = service;
		this.folder = folder;
	}

	@Override
	public Pair<List<Program>, List<Program>> loadInBackground() {
		final ProgramsFolder folder = this.folder;
		final AbstractFolder parentFolder = folder.parent;

		final Service service = this.service;

		final long folderId = folder.id;
		// A folder without a parent maps to id 0, which means below that no parent programs are
		// loaded.
		final long upperFolderId = parentFolder != null ? parentFolder.id : 0;

		final Object lock = FolderCache.lock;

		Pair<List<Program>, List<Program>> result = null;

		final String serviceCode = Service.getCode(service);

		result = FolderCache.programPage(serviceCode, folderId);
		if (result == null) {
			// Charge les programmes du dossier demandé
			final List<Program> programs = new ProgramPageLoader(serviceCode, folderId).loadAll();

			// Charge les programmes du dossier parent
			List<Program> parentPrograms = null;
			// When this is skipped, the pair's second element is null.
			if (upperFolderId != 0) {
				parentPrograms = new ProgramIdPageLoader(folderId, upperFolderId).loadAll();
			}

			// A null program list leaves the result null, so nothing is cached and the next load
			// tries again; a null parent list alone does not prevent caching.
			if (programs != null) {
				result = new Pair<>(programs, parentPrograms);
			}

			if (result != null) {
				// Cached under the same service code and folder id that programPage was called
				// with above.
				FolderCache.cacheFor(serviceCode).programPages.put(folderId, result);
			}
		}

		return result;
	}
}
