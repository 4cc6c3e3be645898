/*
 * Loads the account interests for the current platform and service from the middleware one offset
 * at a time, as a PagedLoader, and wraps each parsed list in a PagedResult.
 */
package app.data;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import app.paging.PagedResult;
import app.parser.ObjectParser;
import app.parser.PagedCollectionParser;
import app.parser.ResponseHeaders;
import app.ui2.ApiRequests;
import app.ui2.PagedLoader;

import fr.m6.m6replay.model.account.Interest;

import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

import parser.viewinfo.InterestParser;

public final class InterestsFetcher extends PagedLoader<Interest> {
    /**
     * Each page asks for at most 99 items starting at offset. Locale.US keeps the numbers in plain
     * digits, so offset 198 gives offset=198&limit=99. Any network or parse error yields null
     * rather than an exception.
     */
    @Override
    public final PagedResult<Interest> loadPage(int offset) throws Exception {
        // Build the URL.
        String url = String.format(Locale.US, "%s/platforms/%s/services/%s/interests?offset=%d&limit=%d",
                ApiRequests.getMiddlewareBaseUrl(), ApiRequests.getPlatformCode(),
                ApiRequests.serviceCode, offset, 99);

        // Build the request.
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.get();

        // Execute the request and parse its output, null on failure.
        return ApiClient.executeOrNull(OkHttp3Instrumentation.build(requestBuilder),
                new PagedCollectionParser<>(new ObjectParser<List<Interest>>() {
                    @Override
                    public List<Interest> parse(SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
                        // A new list is made for each page and filled in place by InterestParser.
                        List<Interest> interests = new ArrayList<>();
                        InterestParser.parse(reader, interests);
                        return interests;
                    }
                }));
    }
}
