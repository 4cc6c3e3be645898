/*
 * Fetches a tag folder paired with a media item in the background, identified by service, folder
 * code and media id. The three values are fixed at construction, and loadInBackground hands them
 * to TagsProvider.getTagMediaFromId and returns its pair as is.
 */
package fr.m6.m6replay.loader;

import android.content.Context;
import androidx.core.util.Pair;

import app.loader.BaseAsyncTaskLoader;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.TagFolder;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.provider.TagsProvider;

public class TagMediaLoader extends BaseAsyncTaskLoader<Pair<TagFolder, Media>> {
    private Service mService;
    private String mFolderCode;
    private String mMediaId;

    public TagMediaLoader(Context context, Service service, String folderCode, String mediaId) {
        super(context);
        this.mService = service;
        this.mFolderCode = folderCode;
        this.mMediaId = mediaId;
    }

    @Override
    public Pair<TagFolder, Media> loadInBackground() {
        return TagsProvider.getTagMediaFromId(mService, mFolderCode, mMediaId);
    }
}
