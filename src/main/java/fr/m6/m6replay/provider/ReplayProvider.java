/*
 * Fetches replay content from the middleware and prepares player assets. Each request is an OkHttp
 * GET built on the WebServices middleware base URL and platform, then passed to
 * DataProvider.downloadAndParse with a parser for the expected shape. Asset filtering and sorting
 * depend on a map of AssetConfig entries. That map is parsed lazily from the app config's
 * "playerParameters" string and cached in a static volatile field shared by all callers.
 * getMediaFromId uses the default service, so it relies on ServicesProvider.init having set
 * Service.defaultService.
 */
package fr.m6.m6replay.provider;

import android.text.TextUtils;


import fr.m6.m6replay.feature.authentication.AuthenticationInfo;
import fr.m6.m6replay.helper.WebServices;
import app.data.AppConfig;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Asset;
import fr.m6.m6replay.model.replay.AssetConfig;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import app.parser.MapParser;
import app.sort.AssetComparator;
import fr.m6.m6replay.parser.SimpleJsonReaderFactory;
import app.replay.json.MediaParser;
import app.replay.json.PagedMediaParser;
import app.replay.json.ProgramParser;
import app.paging.PagedResult;
import app.policy.ContentRatingInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class ReplayProvider {

    /**
     * Null until the first successful parse. It is volatile so that a thread seeing a non-null map
     * also sees it fully built, which the unlocked first check in getAssetConfigs depends on.
     */
    public static volatile Map<String, AssetConfig> sAssetConfigs;
    /**
     * Guards only the parse-and-assign step; reads go through the volatile field without taking
     * it.
     */
    public static final Object sAssetConfigsLock = new Object();

    /**
     * Keeps every VTT asset, plus any other asset whose url maps to a config with a non-empty name
     * and value, then sorts the kept assets with AssetComparator. When assets or the config map is
     * null, the input comes back unchanged, neither filtered nor sorted. An empty list yields a
     * new empty list. Example: a VTT asset and an asset with no config entry give a one-element
     * list holding the VTT asset.
     */
    public static List<Asset> filter(List<Asset> assets) {
        Map<String, AssetConfig> assetConfigs = getAssetConfigs();
        if (assets != null && assetConfigs != null) {
            List<Asset> filteredAssets = new ArrayList<>(assets.size());
            for (Asset asset : assets) {
                if (asset.isVtt()) {
                    filteredAssets.add(asset);
                } else {
                    AssetConfig assetConfig = assetConfigs.get(asset.url);
                    if (assetConfig != null && !TextUtils.isEmpty(assetConfig.name) && !TextUtils.isEmpty(assetConfig.value)) {
                        filteredAssets.add(asset);
                    }
                }
            }
            Collections.sort(filteredAssets, new AssetComparator(assetConfigs, 1));
            assets = filteredAssets;
        }
        return assets;
    }

    /**
     * Uses double-checked locking. The outer check skips the lock once the map exists, and the
     * inner check stops a thread that waited on the lock from parsing a second time. If parsing
     * throws, the field stays null and the next call parses again, so a failing config is retried
     * on each call rather than cached.
     */
    public static Map<String, AssetConfig> getAssetConfigs() {
        if (sAssetConfigs == null) {
            synchronized (sAssetConfigsLock) {
                if (sAssetConfigs == null) {
                    String json = AppConfig.getConfig().get("playerParameters");
                    MapParser parser = new MapParser();
                    try {
                        sAssetConfigs = parser.parse(SimpleJsonReaderFactory.INSTANCE.createFromString(json), null);
                    } catch (Exception e) {
                        sAssetConfigs = null;
                    }
                }
            }
        }
        return sAssetConfigs;
    }

    /**
     * The request uses the default service's code, so Service.defaultService must already be set,
     * as ServicesProvider.init does.
     */
    public static Media getMediaFromId(String id, AuthenticationInfo authInfo) {
        Request request = WebServices.getMediaFromId(Service.getCode(Service.defaultService), id, authInfo);
        return DataProvider.downloadAndParse(request, new MediaParser(AppConfig.getConfig()));
    }

    /**
     * A page of the service's media (the home feed), with the csa and "with" of the other media
     * requests; null when the download fails.
     */
    public static PagedResult<Media> getServiceMediaList(String serviceCode, int offset, int limit) {
        HttpUrl.Builder builder = HttpUrl.get(String.format(Locale.US, "%1$s/platforms/%2$s/services/%3$s/videos",
                WebServices.getMiddlewareBaseUrl(), WebServices.getPlatform(), serviceCode)).newBuilder();
        builder.addQueryParameter("offset", String.valueOf(offset));
        builder.addQueryParameter("limit", String.valueOf(limit));
        // The csa value is the code of the current maximum content rating, read at call time, so a
        // rating change applies from the next page request.
        builder.addQueryParameter("csa", ContentRatingInitializer.manager.getCurrentMaxRating().getCode());
        builder.addQueryParameter("with", "clips,tags,freemiumpacks,extra_data");
        Request request = new Request.Builder().url(builder.build()).get().build();
        return DataProvider.downloadAndParse(request, new PagedMediaParser(AppConfig.getConfig()));
    }

    public static Program getProgram(String programServiceCode, long programCode) {
        // Locale.US keeps the %d program code in ASCII digits whatever the device locale; for
        // example, code 42 becomes …/programs/42.
        String strUrl = String.format(
                Locale.US,
                "%1$s/platforms/%2$s/services/%3$s/programs/%4$d",
                WebServices.getMiddlewareBaseUrl(),
                WebServices.getPlatform(),
                programServiceCode,
                programCode);
        HttpUrl.Builder builder = HttpUrl.get(strUrl)
                .newBuilder();
        builder.addQueryParameter("with", WebServices.makePgmWithValue(15));
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(builder.build());
        requestBuilder.get();

        ProgramParser parser = new ProgramParser();
        return DataProvider.downloadAndParse(requestBuilder.build(), parser);
    }
}
