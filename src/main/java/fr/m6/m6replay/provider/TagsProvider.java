/*
 * Blocking helpers that download tag folders and tag media through DataProvider and WebServices,
 * parse them, and pair a media result with a TagFolder built from the hashtag matching the
 * requested tag code. Each call returns the parsed result directly, on the calling thread.
 */
package fr.m6.m6replay.provider;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import app.ui2.PagedLoader;
import fr.m6.m6replay.feature.authentication.None;
import fr.m6.m6replay.helper.WebServices;
import fr.m6.m6replay.model.Hashtag;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.TagFolder;
import fr.m6.m6replay.model.replay.Media;
import app.paging.PagedResult;
import app.parser.PagedCollectionParser;
import fr.m6.m6replay.parser.TagFoldersParser;
import fr.m6.m6replay.parser.replay.MediaListParser;
import app.replay.json.PagedMediaParser;
import app.replay.json.MediaParser;

import java.util.List;

public class TagsProvider {
    /**
     * Loads every page of tag folders, 99 per page, passing onlyMenu to the request.
     */
    @Nullable
    public static List<TagFolder> getTagFolders(final Service service, final boolean onlyMenu) {
        return new PagedLoader<TagFolder>() {
            @Override
            public PagedResult<TagFolder> loadPage(int index) throws Exception {
                return DataProvider.downloadAndParse(WebServices.getTags(Service.getCode(service), index, 99, onlyMenu),
                        new PagedCollectionParser<>(new TagFoldersParser(service)));
            }
        }.loadAll();
    }

    @Nullable
    public static List<Media> getRefreshHighlightedMediaList(String serviceCode) {
        int nbHighlightsRefresh = ConfigProvider.getInstance().tryInt("nbHighlightsRefresh");
        int nbHighlightsRefreshHome = ConfigProvider.getInstance().tryInt("nbHighlightsRefreshHome");
        // The larger of the two configured counts is the limit, e.g. 5 and 8 fetch 8 media from
        // offset 0.
        int nbResults = Math.max(nbHighlightsRefresh, nbHighlightsRefreshHome);
        String refreshTag = ConfigProvider.getInstance().get("refreshTagHighlight");
        return getMediaListFromTagCode(serviceCode, refreshTag, 0, nbResults);
    }

    @Nullable
    public static List<Media> getMediaListFromTagCode(String homeCode, String tagCode, final int start, final int limit) {
        return DataProvider.downloadAndParse(WebServices.getTagMediaList(homeCode, tagCode, start, limit), new MediaListParser(ConfigProvider.getInstance()));
    }

    /**
     * The hashtag is searched in the page items; when the page is null or no media carries the
     * code, the folder half is null while the page is still returned.
     */
    @Nullable
    public static Pair<TagFolder, PagedResult<Media>> getTagMediaListFromTagCode(Service service, String tagCode, final int start, final int limit) {
        PagedResult<Media> mediaPage = DataProvider.downloadAndParse(
                WebServices.getTagMediaList(Service.getCode(service), tagCode, start, limit),
                new PagedMediaParser(ConfigProvider.getInstance())
        );

        Hashtag hashtag = mediaPage != null ? findHashtagFromMediaListForCode(mediaPage.items, tagCode) : null;

        return hashtag != null
                ? Pair.create(TagFolder.create(hashtag, service, false, true), mediaPage)
                : Pair.create(null, mediaPage);
    }

    /**
     * Same pairing for one media; the folder half is null when the media is missing or lacks the
     * hashtag.
     */
    @Nullable
    public static Pair<TagFolder, Media> getTagMediaFromId(Service service, String tagCode, String mediaId) {
        Media media = DataProvider.downloadAndParse(WebServices.getMediaFromId(Service.getCode(service), mediaId, None.INSTANCE), new MediaParser(ConfigProvider.getInstance()));

        Hashtag hashtag = media != null ? findHashtagFromMediaForCode(media, tagCode) : null;

        return hashtag != null
                ? Pair.create(TagFolder.create(hashtag, service, false, true), media)
                : Pair.create(null, media);
    }

    /**
     * First hashtag with the code across the media in list order; null list or no match gives
     * null.
     */
    private static Hashtag findHashtagFromMediaListForCode(List<Media> mediaList, String tagCode) {
        Hashtag res = null;

        if (mediaList != null) {
            for (Media media : mediaList) {
                Hashtag hashtag = findHashtagFromMediaForCode(media, tagCode);
                if (hashtag != null) {
                    res = hashtag;
                    break;
                }
            }
        }

        return res;
    }

    /**
     * A null tag code never matches, so the result is null.
     */
    private static Hashtag findHashtagFromMediaForCode(Media media, String tagCode) {
        Hashtag res = null;

        for (Hashtag hashtag : media.getHashtags()) {
            if (tagCode != null && tagCode.equals(hashtag.getCode())) {
                res = hashtag;
                break;
            }
        }

        return res;
    }
}
