/*
 * Runs HTTP requests on the shared static client and turns response bodies, content URIs or
 * strings into typed values through parser callbacks. executeRequest is the core: executeCall
 * sends the request, then the body source and a ResponseHolder go to the parser, and the result is
 * wrapped in ApiResult. executeOrNull and parseString swallow every exception and return null
 * instead. httpClient must be set before any request is made.
 */
package app.data;

import android.content.Context;
import android.net.Uri;

import app.parser.JsonParser;
import fr.m6.m6replay.parser.SimpleJsonReaderFactory;
import app.parser.ObjectParser;
import app.parser.ResponseHolder;
import app.parser.ResponseParser;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

@Instrumented
public final class ApiClient {

    public static OkHttpClient httpClient;

    /**
     * Reads the content behind the URI through the context's content resolver. The parser must be
     * an ObjectParser because it is cast to one, and it receives no headers. The source is closed
     * in finally whether parsing returns or throws.
     */
    public static <T> T readFromUri(final Context context, final Uri uri, final ResponseParser<T> parser) throws Exception {
        final BufferedSource bufferedSource = Okio.buffer(Okio.source(context.getContentResolver().openInputStream(uri)));
        try {
            return ((ObjectParser<T>) parser).parse(bufferedSource, null);
        } finally {
            bufferedSource.close();
        }
    }

    /**
     * Throws when the call or parsing fails or the body is missing. The response is closed as soon
     * as parse returns, so the parser must have read everything it needs from the source by then.
     */
    public static <T> ApiResult<T> executeRequest(final Request request, final ResponseParser<T> parser) throws Exception {
        Response response = executeCall(request);
        try {
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("Empty response body");
            }

            ResponseHolder responseHolder = new ResponseHolder(response);
            T object = parser.parse(body.source(), responseHolder);
            return new ApiResult<>(object);
        } finally {
            response.close();
        }
    }

    /**
     * A null result means either a failure or a parser that returned null, and callers cannot tell
     * the two apart.
     */
    public static <T> T executeOrNull(final Request request, final ResponseParser<T> parser) {
        T out = null;

        try {
            out = executeRequest(request, parser).value;
        } catch (Exception ignored) {
        }
        return out;
    }

    public static Response executeCall(Request request) throws IOException {
        Call call;

        // Route the call through the New Relic instrumentation when possible
        if (httpClient instanceof OkHttpClient) {
            call = OkHttp3Instrumentation.newCall(httpClient, request);
        } else {
            call = httpClient.newCall(request);
        }
        return FirebasePerfOkHttpClient.execute(call);
    }

    public static <T> T parseString(String text, JsonParser<T> parser) {
        try {
            return parser.parse(SimpleJsonReaderFactory.INSTANCE.createFromString(text), null);
        } catch (Exception exception) {
            return null;
        }
    }

    public static final class ApiResult<T> {
        public final T value;

        public ApiResult(T value) {
            this.value = value;
        }
    }
}
