/*
 * Loads the programs of a folder, plus those of its sub folder when it has one, and returns them
 * as a pair. FolderCache is checked first, keyed by the service code and the folder id. On a miss,
 * the folder's programs are downloaded page by page, the sub folder's programs are loaded
 * separately, and the pair is cached. A failure on any folder page discards the whole result, so
 * null is returned and nothing is cached.
 */
package fr.m6.m6replay.loader;

import android.content.Context;

import androidx.core.util.Pair;

import fr.m6.m6replay.provider.DataProvider;
import app.loader.BaseAsyncTaskLoader;

import fr.m6.m6replay.helper.WebServices;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.AbstractFolder;
import fr.m6.m6replay.model.folder.ProgramsFolder;
import fr.m6.m6replay.model.replay.Program;
import app.paging.PagedResult;
import app.parser.PagedCollectionParser;
import app.replay.json.ProgramListParser;
import app.data.FolderCache;
import app.data.ProgramIdPageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link android.content.Loader} that loads a list of {@link Program}s from a {@link ProgramsFolder}.
 */
public class ProgramsLoader extends BaseAsyncTaskLoader<Pair<List<Program>, List<Program>>> {
    public Service mService;
    public ProgramsFolder mFolder;

    public ProgramsLoader(Context context, Service service, ProgramsFolder folder) {
        super(context);
        mService = service;
        mFolder = folder;
    }

    @Override
    public Pair<List<Program>, List<Program>> loadInBackground() {
        ProgramsFolder folder = mFolder;
        AbstractFolder subFolder = folder.mSubFolder;
        long folderId = folder.mId;
        // A sub folder id of 0 means there is no sub folder, which leaves the second item of the
        // pair null.
        long subFolderId = subFolder == null ? 0L : subFolder.mId;
        String code = Service.getCode(mService);
        Pair<List<Program>, List<Program>> programs = FolderCache.programPage(code, folderId);
        if (programs == null) {
            List<Program> folderPrograms = new ArrayList<>();
            int offset = 0;
            PagedResult<Program> page;
            // Download the folder programs page by page until a page is short or the total count is reached
            do {
                // Paging continues only while pages come back full at 99 items; for example, with
                // a total of 150 the first page of 99 continues, and the second page of 51 stops
                // the loop. A negative total means the count is unknown, so only a short or empty
                // page ends it.
                try {
                    page = DataProvider.downloadAndParse(WebServices.getFolderPrograms(code, folderId, null, 24, offset, 99),
                            new PagedCollectionParser<>(new ProgramListParser()));
                    if (page != null) {
                        folderPrograms.addAll(page.items);
                    }
                    // The offset moves past the items just read, so after two full pages it is
                    // 198.
                    offset += PagedResult.sizeOf(page);
                } catch (Exception e) {
                    page = null;
                    // Dropping the items gathered so far keeps a partial list from being returned
                    // or cached; the null page ends the loop before folderPrograms.size() is
                    // reached.
                    folderPrograms = null;
                }
            } while (page != null && !page.items.isEmpty() && PagedResult.sizeOf(page) == 99
                    && (page.total < 0 || folderPrograms.size() < page.total));
            List<Program> subFolderPrograms = subFolderId != 0L ? new ProgramIdPageLoader(folderId, subFolderId).loadAll() : null;
            // The pair is built only when every folder page downloaded; otherwise programs stays
            // null.
            if (folderPrograms != null) {
                programs = new Pair<>(folderPrograms, subFolderPrograms);
            }
            if (programs != null) {
                // Cached under the folder id for this service's code, so the next load of the same
                // folder skips the network.
                FolderCache.cacheFor(code).programPages.put(folderId, programs);
            }
        }
        return programs;
    }
}
