package fr.m6.m6replay.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import fr.m6.m6replay.manager.AppManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Utility class to send hit in asynchronous way
 */
public final class HitUtils {

    /**
     * To send hit asynchronously (it uses a HandlerThread)
     */
    public static Handler sHandler;

    static {
        // A single background thread sends all asynchronous hits in the order they were queued,
        // away from the caller's thread.
        HandlerThread handlerThread = new HandlerThread(HitUtils.class.getName());
        handlerThread.start();

        Handler.Callback handlerCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only messages with what == 1 carry a Request. Other messages are reported as not
                // handled.
                if (msg.what == 1) {
                    if (msg.obj != null) {
                        sendHitSync((Request) msg.obj);
                    }
                    return true;
                }
                return false;
            }
        };

        sHandler = new Handler(handlerThread.getLooper(), handlerCallback);
    }

    /**
     * Sends an HTTP GET hit asynchronously
     *
     * @param url HTTP URL
     */
    public static void sendHit(String url) {
        Request request = new Request(Method.GET, null, url, null);

        // A null or empty URL is dropped before anything is queued.
        if (!TextUtils.isEmpty(request.url)) {
            sHandler.sendMessage(Message.obtain(sHandler, 1, request));
        }
    }

    /**
     * Sends an HTTP GET hit synchronously
     *
     * @param url URL
     */
    public static void sendHitSync(String url) {
        sendHitSync(new Request(Method.GET, null, url, null));
    }

    /**
     * Sends an HTTP hit asynchronously
     *
     * @param method      HTTP method (GET or POST)
     * @param contentType HTTP content-type, optional
     * @param url         URL
     * @param payload     HTTP body, only written for POST method
     */
    public static void sendHit(Method method, String contentType, String url, String payload) {
        if (!TextUtils.isEmpty(url)) {
            sHandler.sendMessage(Message.obtain(sHandler, 1, new Request(method, contentType, url, payload)));
        }
    }

    /**
     * Sends an HTTP hit synchronously
     *
     * @param request {@link Request}
     */
    public static void sendHitSync(Request request) {
        // Null requests and empty URLs return without sending anything.
        if (request == null || TextUtils.isEmpty(request.url)) return;

        // I/O errors are swallowed and leave responseCode at -1, so a failed hit does not
        // propagate an IOException.
        int responseCode = -1;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(request.url);
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            urlConnection.setRequestProperty("User-Agent",
                    AppManager.SingletonHolder.sInstance.mUserAgent);
            urlConnection.setConnectTimeout(3000);
            urlConnection.setReadTimeout(3000);
            urlConnection.setRequestMethod(request.method.name());
            if (!TextUtils.isEmpty(request.contentType)) {
                urlConnection.setRequestProperty("Content-Type", request.contentType);
            }
            urlConnection.setUseCaches(false);
            // Only the status code is used. The response body is never read.
            urlConnection.setDoInput(false);
            // Output is enabled only for POST with a payload, the only case where a body is written.
            urlConnection.setDoOutput(request.method == Method.POST && request.payload != null);
            urlConnection.setRequestProperty("Connection", "close");

            if (request.method == Method.POST && request.payload != null) {
                // The body is buffered first so that its exact byte length can be declared as the
                // fixed streaming length. The writer uses the platform default charset.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                OutputStreamWriter osw = new OutputStreamWriter(bos);
                osw.write(request.payload);
                osw.close();

                urlConnection.setFixedLengthStreamingMode(bos.size());
                OutputStream os = urlConnection.getOutputStream();
                try {
                    bos.writeTo(os);
                } finally {
                    os.close();
                }
            }

            urlConnection.connect();
            // Any 2xx code counts as OK below, because integer division maps it to 2, as in 204 /
            // 100 = 2.
            responseCode = urlConnection.getResponseCode();
        } catch (IOException e) {
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        String.format(Locale.US, "%s sent hit : %s(%d) %s %s %s %s", HitUtils.class.getName(),
                responseCode / 100 == 2 ? "[OK]" : "[KO] ", responseCode, request.method, request.url, request.contentType,
                request.payload);
    }

    /**
     * Defines HTTP methods to use when sending hit
     * <ul>
     * <li>{@link #GET}</li>
     * <li>{@link #POST}</li>
     * </ul>
     */
    public enum Method {
        GET, POST
    }

    /**
     * Describes an HTTP request to be sent
     */
    public static class Request {
        /**
         * HTTP method
         */
        public Method method;
        /**
         * HTTP content-type header value
         */
        public String contentType;
        /**
         * HTTP URL
         */
        public String url;
        /**
         * HTTP payload (body written for POST)
         */
        public String payload;

        public Request(Method method, String contentType, String url, String payload) {
            this.method = method;
            this.contentType = contentType;
            this.url = url;
            this.payload = payload;
        }
    }
}
