/*
 * Caches highlight lists and the last lives update time per service, with each service getting one
 * lazily created entry. highlights serves from that entry when asked to, and otherwise fetches
 * from the middleware, refreshing the entry only when the result is non-null.
 */
package app.data;

import app.replay.json.HighlightListParser;
import app.ui2.ApiRequests;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import fr.m6.m6replay.model.Highlight;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.provider.TimeProvider;

import java.util.concurrent.ConcurrentHashMap;

import java.util.List;

import okhttp3.Request;

public final class HighlightCache
{
  public static final Object lock = new Object();

  public static ConcurrentHashMap<String, HighlightCacheEntry> cache = new ConcurrentHashMap<>();

  public static HighlightCacheEntry entryFor(String serviceId)
  {
    // Uses the same double-checked creation as the folder cache: the second read under the lock
    // keeps one entry per service id.
    HighlightCacheEntry entry = cache.get(serviceId);
    if (entry == null) {
      synchronized (lock) {
        entry = cache.get(serviceId);
        if (entry == null) {
          entry = new HighlightCacheEntry();
          cache.put(serviceId, entry);
        }
      }
    }

    return entry;
  }

  public static List<Highlight> highlights(Service service, boolean useCache)
  {
    final String serviceId = Service.getCode(service);
    // With useCache false the cached list is ignored and a fresh request is always made.
    List<Highlight> highlights = useCache ? entryFor(serviceId).highlights : null;

    if (highlights == null) {
      final String url = String.format(
          "%s/platforms/%s/services/%s/meas", ApiRequests.getMiddlewareBaseUrl(), ApiRequests.getPlatformCode(), serviceId);
      final Request.Builder builder = new Request.Builder();
      builder.url(url);
      builder.get();
      highlights = ApiClient.executeOrNull(OkHttp3Instrumentation.build(builder), new HighlightListParser(AppConfig.getInstance()));
      // A null result leaves any earlier cached list in place, and null is returned to the caller.
      if (highlights != null) {
        entryFor(serviceId).highlights = highlights;
      }
    }

    return highlights;
  }

  /**
   * Records, in the service's entry, when its lives were last updated.
   */
  public static void updateLives(String serviceId)
  {
    entryFor(serviceId).livesUpdateTime = TimeProvider.currentTimeMillis();
  }

  public static final class HighlightCacheEntry
  {
    public volatile List<Highlight> highlights;
    public volatile long livesUpdateTime;
  }
}
