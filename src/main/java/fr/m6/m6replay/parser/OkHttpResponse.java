/*
 * Adapts an OkHttp Response to the parser's ResponseHeaders interface, exposing its status code,
 * its headers and the max-age from its Cache-Control.
 */
package fr.m6.m6replay.parser;

import app.parser.ResponseHeaders;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class OkHttpResponse implements ResponseHeaders {

    private Map<String, List<String>> mHeaders;
    private final Response mResponse;

    public OkHttpResponse(Response response) {
        mResponse = response;
    }

    @Override
    public int getStatusCode() {
        return mResponse.code();
    }

    @Override
    public Map<String, List<String>> getParams() {
        if(mHeaders == null) {
            // The multimap is built on the first call and cached, so later calls return the same
            // map instance.
            mHeaders = mResponse.headers().toMultimap();
        }
        return mHeaders;
    }

    public int maxAgeSeconds() {
        return mResponse.cacheControl().maxAgeSeconds();
    }
}
