/*
 * Loads a single program from the middleware and filters asset lists against player configuration
 * that is parsed once from the app config string playerParameters.
 */
package app.data;

import android.text.TextUtils;

import app.parser.MapParser;
import app.replay.json.ProgramParser;
import app.sort.AssetComparator;
import app.ui2.ApiRequests;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import fr.m6.m6replay.model.replay.Asset;
import fr.m6.m6replay.model.replay.AssetConfig;
import fr.m6.m6replay.model.replay.Program;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Utility class to query program or asset configs.
 */
public final class ProgramAssets
{
  public static final Object lock = new Object();

  public static Program loadProgram(String serviceId, long programId)
  {
    final String url = String.format(Locale.US, "%1$s/platforms/%2$s/services/%3$s/programs/%4$d",
        ApiRequests.getMiddlewareBaseUrl(), ApiRequests.getPlatformCode(), serviceId, Long.valueOf(programId));
    // HttpUrl.get throws IllegalArgumentException if the formatted string is not a valid HTTP or
    // HTTPS URL.
    final HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
    urlBuilder.addQueryParameter("with", ApiRequests.buildWithParams(15));
    final Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(urlBuilder.build());
    requestBuilder.get();

    return ApiClient.executeOrNull(OkHttp3Instrumentation.build(requestBuilder), new ProgramParser());
  }

  /** Asset configs parsed from the player parameters, loaded once. */
  public static volatile Map<String, AssetConfig> assetConfigs;

  @Deprecated
  public static Map<String, AssetConfig> loadAssetConfigs()
  {
    // This is a double-checked lazy load; if parsing yields null the field stays null and the next
    // call parses again.
    if (assetConfigs == null) {
      synchronized (lock) {
        if (assetConfigs == null) {
          assetConfigs = ApiClient.parseString(AppConfig.getInstance().getString("playerParameters"), new MapParser());
        }
      }
    }

    return assetConfigs;
  }

  /** Get a collection of assets that are compatible with the MW configuration. */
  public static List<Asset> playableAssets(List<Asset> assets)
  {
    final Map<String, AssetConfig> configs = loadAssetConfigs();
    // Without assets or without configs, the input list is returned unchanged, neither filtered
    // nor sorted.
    if (assets != null && configs != null) {
      final List<Asset> playable = new ArrayList<>(assets.size());
      for (Asset asset : assets) {
        // VTT assets are kept without any config check.
        if (asset.isVtt()) {
          playable.add(asset);
          continue;
        }

        // Every other asset needs a config keyed by its url with both name and value non-empty;
        // for example, a config whose value is empty drops the asset.
        final AssetConfig config = configs.get(asset.url);
        if (config != null && !TextUtils.isEmpty(config.name) && !TextUtils.isEmpty(config.value)) {
          playable.add(asset);
        }
      }

      // Only the new list is sorted; the caller's list is not modified.
      Collections.sort(playable, new AssetComparator(configs, 1));
      return playable;
    }

    return assets;
  }
}
