/*
 * Runs text searches against Algolia indices for programs and media and parses the hits into model
 * lists. Each public search takes an index name from remote configuration, with a string resource
 * as fallback, then calls the shared search helper with 50 hits per page and optional facet and
 * numeric filters. Media searches restrict hits to the current platform across all services, and
 * clip searches also cap the content rating. Every search returns null instead of throwing when
 * the request or parsing fails.
 */
package fr.m6.m6replay.search;

import android.content.Context;
import android.text.TextUtils;

import com.sollevia.common.util.DebugLog;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.manager.AppManager;
import fr.m6.m6replay.manager.M6ContentRatingManager;
import fr.m6.m6replay.model.Item;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import app.parser.ResponseParser;
import fr.m6.m6replay.provider.ConfigProvider;
import fr.m6.m6replay.search.parser.MediaAlgoliaHitsParser;
import fr.m6.m6replay.search.parser.ProgramAlgoliaHitsParser;

import java.io.Reader;
import java.util.List;
import java.util.Locale;

public class AlgoliaProvider {

    /**
     * A new client is created on every call from the configured application id and API key; an
     * empty configured index name falls back to defaultIndexId.
     */
    private static Index getIndex(String configProviderIndexKey, String defaultIndexId) {
        APIClient algolia = new APIClient(ConfigProvider.getInstance().get("algoliaApplicationId"), ConfigProvider.getInstance().get("algoliaApiKey"));
        String indexName = ConfigProvider.getInstance().get(configProviderIndexKey);
        return algolia.initIndex(TextUtils.isEmpty(indexName) ? defaultIndexId : indexName);
    }

    /**
     * Example with no extra filter, platform code P and two services coded a and b: the result is
     * (algolia.platform_service:P;a,algolia.platform_service:P;b); a non-empty filter is put in
     * front, followed by a comma.
     */
    private static String addServiceFilters(String filter) {
        StringBuilder filters = new StringBuilder();
        if (!TextUtils.isEmpty(filter)) {
            filters.append(filter);
            filters.append(",");
        }
        filters.append("(");
        String platform = AppManager.getInstance().getPlatform().getCode();
        Service[] services = Service.values();
        int i = 0;
        for (Service service : services) {
            filters.append(String.format(Locale.US, "algolia.platform_service:%s;%s", platform, Service.getCode(service)));
            // Skips the separator after the last service so the group has no trailing comma.
            if (i != services.length - 1) {
                filters.append(',');
            }

            i++;
        }
        filters.append(')');
        return filters.toString();
    }

    private static <T extends Item> List<T> search(String indexConfigProviderKey, String indexDefaultId, String query, String filters, String numericFilters, int hitsPerPage, ResponseParser<List<T>> parser) {
        List<T> results;
        Query q = new Query(query);
        q.setHitsPerPage(hitsPerPage);
        if (!TextUtils.isEmpty(filters)) {
            q.setFacetFilters(filters);
        }
        if (!TextUtils.isEmpty(numericFilters)) {
            q.setNumericFilters(numericFilters);
        }
        try {
            // A null reader, or any exception (which is logged), yields a null result list.
            Reader hits = getIndex(indexConfigProviderKey, indexDefaultId).search(q);
            if (hits != null) {
                results = parser.parse(hits, null);
            } else {
                results = null;
            }
        } catch (Exception e) {
            DebugLog.printStackTrace(e);
            results = null;
        }
        return results;
    }

    private static String getContentRatingNumericFilters() {
        // With a current rating index of 3 this gives csa.sort_index<=3, keeping hits whose rating
        // index is at most the current rating's.
        return String.format(Locale.US, "csa.sort_index<=%1$d", M6ContentRatingManager.getInstance().getRating().getIndex());
    }

    public static List<Program> searchProgram(Context context, String query) {
        return search("algoliaProgramIndexName", context.getString(R.string.algolia_default_program_index_name), query, null, null, 50, new ProgramAlgoliaHitsParser());
    }

    public static List<Media> searchPlaylist(Context context, String query) {
        return search("algoliaVideoPlaylistIndexName", context.getString(R.string.algolia_default_video_playlist_index_name), query, addServiceFilters(null), null, 50, new MediaAlgoliaHitsParser());
    }

    public static List<Media> searchLongClip(Context context, String query) {
        return search("algoliaVideoLongIndexName", context.getString(R.string.algolia_default_video_vi_index_name), query, addServiceFilters(null), getContentRatingNumericFilters(), 50, new MediaAlgoliaHitsParser());
    }

    public static List<Media> searchShortClip(Context context, String query) {
        return search("algoliaVideoShortIndexName", context.getString(R.string.algolia_default_video_vc_index_name), query, addServiceFilters(null), getContentRatingNumericFilters(), 50, new MediaAlgoliaHitsParser());
    }
}
