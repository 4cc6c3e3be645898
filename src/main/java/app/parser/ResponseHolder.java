package app.parser;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * The headers and status code of an OkHttp response, handed to the parser of its body.
 */
public final class ResponseHolder implements ResponseHeaders {

    private final Response response;
    private Map<String, List<String>> params;

    public ResponseHolder(Response response) {
        this.response = response;
    }

    @Override
    public Map<String, List<String>> getParams() {
        // The headers are converted once and kept, so later calls return the same map.
        if (params == null) {
            params = response.headers().toMultimap();
        }
        return params;
    }

    @Override
    public int getStatusCode() {
        return response.code();
    }
}
