/*
 * Builds the folder list for a service, reusing FolderCache only for a logged-in user, then makes
 * sure the service's cache entry has a valid selected folder. Live and parking templates get a
 * single synthetic folder. Other templates load folders from FolderPageLoader and put an optional
 * live folder, a highlights folder and a selection folder in front of them. A rebuilt list is
 * stored in the cache entry as a list, a sorted set and an id map, and the selection step then
 * reads that entry back.
 */
package app.loader3;

import android.content.Context;

import androidx.core.content.ContextCompat;
import app.data.FolderCache;
import app.data.FolderPageLoader;
import app.loader.BaseAsyncTaskLoader;
import app.platform.LiveServiceFilter;
import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.BaseFolder;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.model.folder.HighlightsFolder;
import fr.m6.m6replay.model.folder.LiveFolder;
import fr.m6.m6replay.model.folder.ParkingFolder;
import fr.m6.m6replay.model.folder.ProgramsFolder;
import fr.m6.m6replay.model.folder.SelectionFolder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class ServiceFoldersLoader extends BaseAsyncTaskLoader<List<Folder>> {
	public Service service;
	public boolean isUserLoggedIn;

	/**
	 * Constructeur
	 *
	 * @param context Contexte
	 * @param service Service
	 */
	public ServiceFoldersLoader(Context context, Service service, boolean isUserLoggedIn) {
		super(context);
		this.service = service;
		this.isUserLoggedIn = isUserLoggedIn;
	}

	@Override
	public List<Folder> loadInBackground() {
		final Context context = getContext();
		final Service service = this.service;
		final boolean isUserLoggedIn = this.isUserLoggedIn;

		final Object lock = FolderCache.lock;
		final String serviceCode = Service.getCode(service);

		// Logged-out users always get a rebuilt list, and that list overwrites the cache entry
		// below.
		List<Folder> folders = isUserLoggedIn ? FolderCache.folders(serviceCode) : null;
		if (folders == null) {
			final Service.Template template = Service.getTemplate(service);

			if (template == Service.Template.LIVE) {
				folders = new ArrayList<Folder>();
				folders.add(0, LiveFolder.createLiveFolder(context, service, true));
			} else if (template == Service.Template.PARKING) {
				folders = new ArrayList<Folder>();

				ParkingFolder parkingFolder = new ParkingFolder();
				// The parking folder uses -4 for both its id and its sort order, in line with -2
				// for highlights and -1 for selection.
				parkingFolder.id = -4L;
				parkingFolder.key = "accueil";
				parkingFolder.service = service;
				parkingFolder.serviceNumber = BaseFolder.serviceNumberOf(service);
				parkingFolder.serviceId = BaseFolder.serviceIdOf(service);
				parkingFolder.sortOrder = -4;
				parkingFolder.selected = true;
				parkingFolder.visible = true;

				folders.add(0, parkingFolder);
			} else {
				final List<ProgramsFolder> dbFolders = new FolderPageLoader(serviceCode).loadAll();
				// A null result leaves folders null, so nothing is cached and the selection step
				// below works from whatever the cache already held.
				if (dbFolders != null) {
					folders = new ArrayList<>();

					final LiveServiceFilter liveFilter = Service.fallback;
					boolean hasNonNull = false;

					// The live folder is added only when at least one known service passes the
					// Service.fallback filter; the loop stops at the first match.
					for (final Service candidate : Service.services) {
						if (liveFilter.test(candidate)) {
							hasNonNull = true;
							break;
						}
					}

					if (hasNonNull) {
						folders.add(LiveFolder.createLiveFolder(context, service, false));
					}

					// Item d'accueil
					final HighlightsFolder highlightsFolder = new HighlightsFolder();
					highlightsFolder.id = -2L;

					{
						// Ajout du nom de la chaîne si nécessaire
						boolean showServiceName = Service.getTemplate(service) == Service.Template.GENERIC
								|| Service.getTemplate(service) == Service.Template.BROADCAST
								|| Service.getTemplate(service) == Service.Template.RADIO;

						highlightsFolder.displayName = context.getString(R.string.home_folderHighlights_title,
								showServiceName ? Service.getTitle(service) : "");
					}

					highlightsFolder.service = service;
					highlightsFolder.key = "accueil";
					highlightsFolder.serviceNumber = BaseFolder.serviceNumberOf(service);
					highlightsFolder.serviceId = BaseFolder.serviceIdOf(service);
					highlightsFolder.sortOrder = -2;
					highlightsFolder.selected = true;
					highlightsFolder.visible = true;

					folders.add(highlightsFolder);

					// Item "Sélection Mob"

					// Couleur du fond
					final int serviceBackgroundColor = ContextCompat.getColor(context, R.color.selection_folder_bg_color);

					final SelectionFolder selectionFolder = new SelectionFolder();
					selectionFolder.id = -1L;
					selectionFolder.displayName = context.getString(R.string.home_folderSelection_title);
					selectionFolder.service = service;
					selectionFolder.key = "ma-selection";
					// serviceId is filled with the resolved selection background colour int
					// instead of a value from serviceIdOf, and serviceNumber is -1.
					selectionFolder.serviceId = serviceBackgroundColor;
					selectionFolder.serviceNumber = -1;
					selectionFolder.sortOrder = -1;
					selectionFolder.selected = false;
					selectionFolder.visible = true;

					folders.add(selectionFolder);

					// Loaded folders follow the synthetic ones, in the order FolderPageLoader
					// returned them.
					folders.addAll(dbFolders);
				}
			}

			if (folders != null) {
				final FolderCache.FolderCacheEntry cacheEntry = FolderCache.cacheFor(serviceCode);
				cacheEntry.folders = folders;
				// The TreeSet orders folders by their natural ordering, and the id map keeps the
				// last folder put for each id.
				cacheEntry.sortedFolders = new TreeSet<>(folders);
				for (final Folder folder : folders) {
					cacheEntry.foldersById.put(folder.getId(), folder);
				}
			}
		}

		// Sélection d'un dossier par défaut si aucun dossier valide n'est sélectionné
		final String code = Service.getCode(service);
		final FolderCache.FolderCacheEntry entry = FolderCache.cacheFor(code);
		final List<Folder> cachedFolders = FolderCache.folders(code);
		if (cachedFolders != null && cachedFolders.size() > 0) {
			final long selectedId = entry.selectedId;
			// A new selection is made when nothing is selected (id 0), or when the selected id no
			// longer maps to a folder in the list, since a missing id makes get return null.
			if (entry.selectedId == 0L || !cachedFolders.contains(entry.foldersById.get(selectedId))) {
				final Folder defaultFolder = FolderCache.selectedFolder(cachedFolders);
				// When selectedFolder gives no default, index min(1, size - 1) is used: one folder
				// gives index 0, and two or more give index 1.
				FolderCache.selectFolder(service, defaultFolder == null
						? cachedFolders.get(Math.min(1, cachedFolders.size() - 1)) : defaultFolder);
			}
		} else {
			// An empty or missing list clears the selection.
			FolderCache.selectFolder(service, null);
		}

		// Returns this call's list, which is null when the folder load failed even if the cache
		// still holds older folders.
		return folders;
	}
}
