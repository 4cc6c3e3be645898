/*
 * Wraps a shared OkHttpClient to fetch HTTP responses and feed their bodies to response parsers,
 * with helpers that parse a JSON string or a content URI instead. init must run before any network
 * method, because execute reads the static client. The download methods build a GET with get, run
 * it through execute and hand the body to parseResponse. Variants that catch Exception log it and
 * return null, so callers cannot tell a failure from a parser that returned null.
 */
package fr.m6.m6replay.provider;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.sollevia.common.util.DebugLog;

import app.parser.JsonParser;
import app.parser.ResponseHolder;
import app.parser.ResponseParser;
import fr.m6.m6replay.parser.SimpleJsonReaderFactory;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import toothpick.Scope;

public class DataProvider {

    public static OkHttpClient sClient;

    /**
     * Pulls the client from the dependency scope; until this runs sClient is null and execute
     * throws a NullPointerException.
     */
    public static void init(Scope scope) {
        sClient = scope.getInstance(OkHttpClient.class);
    }

    /**
     * Pairs parsed data with the HTTP status code, whatever that code is, so a 404 body is parsed
     * and returned just like a 200.
     */
    public static class Response<T> {
        public final T data;
        public final int code;

        public Response(T data, int code) {
            this.data = data;
            this.code = code;
        }

        public static <T> Response<T> create(T data, int code) {
            return new Response<>(data, code);
        }
    }

    public static <T> Response<T> downloadAndParseResponse(Request request, ResponseParser<T> parser) throws Exception {
        // Try-with-resources closes the response once parsing returns or throws, so the parser
        // must read everything it needs before returning.
        try (okhttp3.Response response = execute(request)) {
            return parseResponse(response, parser);
        }
    }

    public static <T> Response<T> parseResponse(okhttp3.Response response, ResponseParser<T> parser) throws Exception {
        ResponseBody body = response.body();
        if (body != null) {
            T data = parser.parse(body.source(), new ResponseHolder(response));
            return Response.create(data, response.code());
        } else {
            throw new IOException("Empty response body");
        }
    }

    public static <T> Response<T> downloadAndParseResponse(String url, ResponseParser<T> parser) throws Exception {
        return downloadAndParseResponse(get(url), parser);
    }

    public static <T> T parse(String content, JsonParser<T> parser) {
        try {
            return parser.parse(SimpleJsonReaderFactory.INSTANCE.createFromString(content), null);
        } catch (Exception e) {
            DebugLog.printStackTrace(e);
            return null;
        }
    }

    /**
     * Reads the content behind a content-resolver URI rather than the network; the parser gets no
     * ResponseHolder, and the source is closed afterwards.
     */
    public static <T> T downloadAndParse(Context context, Uri uri, ResponseParser<T> parser) throws Exception {
        try (BufferedSource source = Okio.buffer(Okio.source(context.getContentResolver().openInputStream(uri)))) {
            return parser.parse(source, null);
        }
    }

    public static <T> T downloadAndParse(Request request, ResponseParser<T> parser) {
        try {
            return downloadAndParseResponse(request, parser).data;
        } catch (Exception e) {
            DebugLog.printStackTrace(e);
            return null;
        }
    }

    public static Request get(String url) {
        return new Request.Builder()
                .url(url)
                .get()
                .build();
    }

    public static okhttp3.Response execute(Request request) throws IOException {
        // Runs the call synchronously through Firebase Performance's wrapper so that the request
        // is measured.
        return FirebasePerfOkHttpClient.execute(sClient.newCall(request));
    }

    public static void saveToFile(String url, File file) throws IOException {
        Request request = get(url);
        ResponseBody body = execute(request).body();
        if (body != null) {
            try (Source source = body.source();
                 BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(source);
            }
        } else {
            throw new IOException("Empty response body");
        }
    }
}
