/*
 * Builds the app's OkHttpClient from values that a Toothpick scope injects at construction. The
 * constructor must run injection first, since get() reads the context, customer name, version name
 * and authentication interceptor. Each get() call builds a new client with a disk cache, timeouts
 * and header interceptors. When DebugLog is enabled it also adds a logger. It then passes the
 * builder through the TLS extension before building.
 */
package fr.m6.m6replay.common.inject;

import android.content.Context;

import com.sollevia.common.util.DebugLog;

import fr.m6.m6replay.common.inject.annotation.CustomerName;
import fr.m6.m6replay.common.inject.annotation.VersionName;
import fr.m6.m6replay.helper.ssl.OkHttpClientBuilderExtension;
import fr.m6.m6replay.manager.AppManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import toothpick.Scope;
import toothpick.Toothpick;

public class OkHttpClientProvider implements Provider<OkHttpClient> {

    Context mContext;

    @CustomerName
    String mCustomerName;

    @VersionName
    String mVersionName;

    AuthenticationHeadersInterceptor mAuthenticationHeadersInterceptor;

    public OkHttpClientProvider(Scope scope) {
        Toothpick.inject(this, scope);
    }

    @Override
    public OkHttpClient get() {
        File cacheDirectory = new File(mContext.getCacheDir(), "http");

        // Setup client
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // The cache lives in the "http" subfolder of the app cache directory and is capped at 10 *
        // 1024 * 1024 = 10,485,760 bytes (10 MiB).
        okHttpClientBuilder.cache(new Cache(cacheDirectory, 10 * 1024 * 1024));
        okHttpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(20, TimeUnit.SECONDS);
        // As a network interceptor it runs only for requests that reach the network, so it never
        // sees cache hits but does see redirects and retries. The two application interceptors
        // below run once per call, in the order added.
        okHttpClientBuilder.networkInterceptors().add(new UserAgentInterceptor());
        okHttpClientBuilder.interceptors().add(new CommonHeadersInterceptor(mCustomerName, mVersionName));
        okHttpClientBuilder.interceptors().add(mAuthenticationHeadersInterceptor);

        if (DebugLog.isEnabled()) {
            // Add a logging interceptor if we are in debug mode
            okHttpClientBuilder.addNetworkInterceptor(new LoggerInterceptor());
        }

        // Enable TLS on pre-Lollipop MR1 devices
        return OkHttpClientBuilderExtension.enableTlsPreLollipopMR1(okHttpClientBuilder).build();
    }

    /**
     * This interceptor adds a common 'User-Agent' to every request.
     */
    private static class UserAgentInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // Removing first leaves exactly one User-Agent value and replaces any set earlier,
            // since addHeader alone would append a second one.
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", AppManager.getInstance().getUserAgent())
                    .build();

            return chain.proceed(requestWithUserAgent);
        }

    }

    /**
     * This interceptor logs the request url and body.
     */
    private static class LoggerInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            RequestBody body = request.body();

            Buffer bodyBuffer = null;
            if (body != null) {
                bodyBuffer = new Buffer();
                // Writing the body into a Buffer copies its bytes so they can be logged as UTF-8
                // text; the original request is then forwarded unchanged.
                body.writeTo(bodyBuffer);
            }

            DebugLog.i("SOLLEVIA", "url = " + request.url());
            if (bodyBuffer != null) {
                DebugLog.i("SOLLEVIA", "body = " + bodyBuffer.readUtf8());
            }

            return chain.proceed(request);
        }

    }
}
