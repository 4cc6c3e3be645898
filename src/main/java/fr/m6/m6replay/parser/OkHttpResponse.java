package fr.m6.m6replay.parser;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class OkHttpResponse implements HttpResponse {

    private Map<String, List<String>> mHeaders;
    private final Response mResponse;

    public OkHttpResponse(Response response) {
        mResponse = response;
    }

    @Override
    public int code() {
        return mResponse.code();
    }

    @Override
    public Map<String, List<String>> headers() {
        // The headers are converted once and cached, so later calls return the same map.
        if(mHeaders == null) {
            mHeaders = mResponse.headers().toMultimap();
        }
        return mHeaders;
    }

    @Override
    public int maxAgeSeconds() {
        // OkHttp returns -1 when the response carries no max-age directive.
        return mResponse.cacheControl().maxAgeSeconds();
    }
}
