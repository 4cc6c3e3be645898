/*
 * Runs on a loader background thread to produce the folder list for one service. The list comes
 * from FolderCache when caching is allowed and an entry exists. Otherwise it is built from the
 * service template, with generated folders placed in front of the folders from FolderPageLoader,
 * and written back into the service's cache entry. Afterwards the cached list, not the returned
 * one, decides whether a default folder must be selected.
 */
package fr.m6.m6replay.loader;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import app.loader.BaseAsyncTaskLoader;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.BaseFolder;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.model.folder.HighlightsFolder;
import fr.m6.m6replay.model.folder.LiveFolder;
import fr.m6.m6replay.model.folder.ParkingFolder;
import fr.m6.m6replay.model.folder.ProgramsFolder;
import fr.m6.m6replay.model.folder.SelectionFolder;
import app.data.FolderCache;
import app.data.FolderPageLoader;

import hu.welnovik.android.rtlmost.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Builds the folder list for a service according to its template, stores it in the FolderCache
 * cache, and then picks the default folder.
 */
public class FoldersLoader extends BaseAsyncTaskLoader<List<Folder>>
{
    public Service mService;
    /**
     * When false, the cache is not read, and a successful build overwrites the cached list for
     * this service code.
     */
    public boolean mUseCache;

    public FoldersLoader(Context context, Service service, boolean useCache)
    {
        super(context);

        mService = service;
        mUseCache = useCache;
    }

    @Override
    public List<Folder> loadInBackground()
    {
        Context context = getContext();
        Service service = mService;
        boolean useCache = mUseCache;
        String code = Service.getCode(service);
        List<Folder> folders = useCache ? FolderCache.folders(code) : null;

        if (folders == null) {
            Service.Template template = Service.getTemplate(service);
            // Live and parking templates get a single generated folder and never call
            // FolderPageLoader.
            if (template == Service.Template.LIVE) {
                folders = new ArrayList<>();
                folders.add(0, LiveFolder.create(context, service, true));
            } else if (template == Service.Template.PARKING) {
                folders = new ArrayList<>();
                ParkingFolder parkingFolder = new ParkingFolder();
                // Negative ids and sort indexes set the generated folders apart: parking -4,
                // highlights -2, selection -1.
                parkingFolder.mId = -4L;
                parkingFolder.mCode = "accueil";
                parkingFolder.mService = service;
                parkingFolder.mTextColor = BaseFolder.getDefaultTextColor(service);
                parkingFolder.mBgColor = BaseFolder.getDefaultBgColor(service);
                parkingFolder.mSortIndex = -4;
                parkingFolder.mIsMainFolder = true;
                parkingFolder.mIsMenu = true;
                folders.add(0, parkingFolder);
            } else {
                List<ProgramsFolder> programsFolders = new FolderPageLoader(code).loadAll();
                // When loadAll returns null, folders stays null, nothing is cached and the loader
                // returns null.
                if (programsFolders != null) {
                    folders = new ArrayList<>();

                    // Add the live folder only when at least one service is live
                    boolean hasLiveService = false;
                    // The loop stops at the first service accepted by Service.fallback; the list
                    // ends up ordered as the optional live folder, highlights, selection, then the
                    // program folders.
                    for (Service value : Service.services) {
                        if (Service.fallback.test(value)) {
                            hasLiveService = true;
                            break;
                        }
                    }
                    if (hasLiveService) {
                        folders.add(LiveFolder.create(context, service, false));
                    }

                    // Other templates get an empty string in place of the service title in the
                    // highlights name.
                    boolean showServiceTitle = template == Service.Template.GENERIC
                            || template == Service.Template.BROADCAST
                            || template == Service.Template.RADIO;
                    HighlightsFolder highlightsFolder = new HighlightsFolder();
                    highlightsFolder.mId = -2L;
                    highlightsFolder.mName = context.getString(R.string.home_folderHighlights_title,
                            showServiceTitle ? Service.getTitle(service) : "");
                    highlightsFolder.mService = service;
                    highlightsFolder.mCode = "accueil";
                    highlightsFolder.mTextColor = BaseFolder.getDefaultTextColor(service);
                    highlightsFolder.mBgColor = BaseFolder.getDefaultBgColor(service);
                    highlightsFolder.mSortIndex = -2;
                    highlightsFolder.mIsMainFolder = true;
                    highlightsFolder.mIsMenu = true;
                    folders.add(highlightsFolder);

                    SelectionFolder selectionFolder = new SelectionFolder();
                    selectionFolder.mId = -1L;
                    selectionFolder.mName = context.getString(R.string.home_folderSelection_title);
                    selectionFolder.mService = service;
                    selectionFolder.mCode = "ma-selection";
                    selectionFolder.mBgColor = ContextCompat.getColor(context, R.color.selection_folder_bg_color);
                    selectionFolder.mTextColor = Color.WHITE;
                    selectionFolder.mSortIndex = -1;
                    selectionFolder.mIsMainFolder = false;
                    selectionFolder.mIsMenu = true;
                    folders.add(selectionFolder);

                    folders.addAll(programsFolders);
                }
            }

            if (folders != null) {
                FolderCache.FolderCacheEntry cache = FolderCache.cacheFor(code);
                cache.folders = folders;
                // The TreeSet orders folders by their compareTo and drops any folder that compares
                // equal to one already added; foldersById likewise keeps the last folder for a
                // repeated id.
                cache.sortedFolders = new TreeSet<>(folders);
                for (Folder folder : folders) {
                    cache.foldersById.put(folder.getId(), folder);
                }
            }
        }

        // Pick a default folder when none is set or the current one is no longer cached
        FolderCache.FolderCacheEntry serviceCache = FolderCache.cacheFor(code);
        List<Folder> cachedFolders = FolderCache.folders(code);
        // Selection runs on every load, including cache hits; if a rebuild returned null while an
        // older list is still cached, that older list drives the selection.
        if (cachedFolders != null && cachedFolders.size() > 0) {
            // A selectedId of 0 means nothing is selected, and an id that maps to no cached folder
            // also forces a new choice.
            if (serviceCache.selectedId == 0L || !cachedFolders.contains(serviceCache.foldersById.get(serviceCache.selectedId))) {
                Folder mainFolder = FolderCache.selectedFolder(cachedFolders);
                // When selectedFolder gives null, index min(1, size-1) is used: the only folder
                // for a list of 1, the second folder for a list of 5.
                FolderCache.selectFolder(service,
                        mainFolder == null ? cachedFolders.get(Math.min(1, cachedFolders.size() - 1)) : mainFolder);
            }
        } else {
            // An empty or missing list clears the selection.
            FolderCache.selectFolder(service, null);
        }

        return folders;
    }
}
