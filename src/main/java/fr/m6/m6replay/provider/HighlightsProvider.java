/*
 * Fetches a service's highlight list from the middleware and keeps the last successful result per
 * service code. getHighlights reads and writes each code's ServiceCache entry, which getCache
 * creates on first use.
 */
package fr.m6.m6replay.provider;

import androidx.annotation.Nullable;


import fr.m6.m6replay.helper.WebServices;
import app.data.AppConfig;
import fr.m6.m6replay.model.Highlight;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.parser.replay.HighlightsParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;

public class HighlightsProvider {

    public static Map<String, ServiceCache> sCache = new ConcurrentHashMap<>();
    public static final Object sCacheLock = new Object();

    public static List<Highlight> getHighlights(@Nullable Service service, boolean useCache) {
        String code = Service.getCode(service);
        List<Highlight> highlights = null;

        // With useCache false the cached list is ignored, and a successful download replaces it.
        if (useCache) {
            highlights = getCache(code).highlights;
        }

        if (highlights == null) {
            String url = String.format("%s/platforms/%s/services/%s/meas", WebServices.getMiddlewareBaseUrl(), WebServices.getPlatform(), code);
            final Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.get();

            highlights = DataProvider.downloadAndParse(builder.build(), new HighlightsParser(AppConfig.getConfig()));

            // A failed download returns null and keeps the earlier cached list.
            if (highlights != null) {
                // Update cache
                getCache(code).highlights = highlights;
            }
        }

        return highlights;
    }

    public static ServiceCache getCache(String serviceCode) {
        ServiceCache result = sCache.get(serviceCode);
        // Double-checked creation: the lock is taken only when the entry is missing, and the
        // second lookup stops two threads from each installing a ServiceCache for the same code.
        if (result == null) {
            synchronized (sCacheLock) {
                result = sCache.get(serviceCode);
                if (result == null) {
                    result = new ServiceCache();
                    sCache.put(serviceCode, result);
                }
            }
        }

        return result;
    }

    public static class ServiceCache {
        /**
         * Volatile so a list stored by one thread is seen by others; null means not loaded yet.
         */
        public volatile List<Highlight> highlights;
    }
}
