/*
 * Downloads a versioned zip of resources for the device's screen density, keeps it in the
 * app-private "bundle" directory and serves its entries as streams and content URIs. updateBundle
 * has to run first: it sets the static authority, densityBucket, bundle and bundleReady that the
 * other methods read. It compares the configured version with the one stored in the "BUNDLE"
 * preferences, downloads when needed, deletes the previous version's files and completes
 * defaultCompletionListener on success. Until a bundle is loaded, exists returns false and
 * openBundleStream returns null.
 */
package fr.m6.m6replay.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.DisplayMetrics;

import bundle.BundleContent;
import bundle.BundleProviderBase;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import app.data.ApiClient;
import app.data.AppConfig;
import config.Config;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import fr.m6.m6replay.helper.BundlePath;
import com.obnomex.feature.premium.domain.operator.OperatorsChannels;
import fr.m6.m6replay.model.Theme;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.parser.OperatorsChannelsParser;
import app.parser.ThemeMapParser;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import io.reactivex.subjects.CompletableSubject;

public class BundleProvider extends BundleProviderBase {

    /**
     * The value names both the remote zip ("<base>/<version>/xhdpi.zip") and the local density
     * file ("<version>-xhdpi.zip").
     */
    public enum DeviceDensity {
        MDPI("mdpi"),
        HDPI("hdpi"),
        XHDPI("xhdpi"),
        XXHDPI("xxhdpi");

        private final String mValue;

        DeviceDensity(String value) {
            mValue = value;
        }

        public final String getValue() {
            return mValue;
        }
    }

    /**
     * NONE reuses an existing file, NEW_VERSION removes the previous version's files and then
     * downloads, NEW_DENSITY downloads the same version for another density.
     */
    public enum BundleUpdateType {
        NONE,
        NEW_VERSION,
        NEW_DENSITY,
    }

    public static final CompletableSubject defaultCompletionListener = CompletableSubject.create();
    /**
     * Starts as the default subject; updateBundle only completes defaultCompletionListener, so a
     * subject assigned here is not completed by this class.
     */
    public static CompletableSubject completionListener = defaultCompletionListener;

    public static volatile boolean bundleReady;

    public static int densityBucket;
    public static String authority;

    public static BundleContent bundle;

    public static boolean updateBundle(Context context) {
        // Figure out at which density to download
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // Low and medium map to 160, tv and high to 240, xhigh to 320, and anything else, such as
        // 420 or 640, to 480.
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
            case DisplayMetrics.DENSITY_MEDIUM:
                densityBucket = 160;
                break;
            case DisplayMetrics.DENSITY_TV:
            case DisplayMetrics.DENSITY_HIGH:
                densityBucket = 240;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                densityBucket = 320;
                break;
            default:
                densityBucket = 480;
                break;
        }

        // Compute authority
        authority = context.getPackageName() + ".bundle";

        // Read the configuration
        Config appConfig = AppConfig.getInstance();
        int targetVersion = appConfig.getInt("bundleVersion");

        // Read the last downloaded version
        SharedPreferences prefs = context.getSharedPreferences("BUNDLE", Context.MODE_PRIVATE);
        // -1 means no bundle was ever downloaded, which also turns off cleanup below.
        int previousVersion = prefs.getInt("version", -1);

        // Look for the correct density
        DeviceDensity density;
        switch (context.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
            case DisplayMetrics.DENSITY_MEDIUM:
                density = DeviceDensity.MDPI;
                break;
            case DisplayMetrics.DENSITY_TV:
            case DisplayMetrics.DENSITY_HIGH:
                density = DeviceDensity.HDPI;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                density = DeviceDensity.XHDPI;
                break;
            default:
                density = DeviceDensity.XXHDPI;
                break;
        }

        boolean ready = false;
        File bundleFile = null;

        try {
            bundleFile = getBundleFile(context, targetVersion, density);

            // Find out what needs to be downloaded
            BundleUpdateType updateType;
            // Example: stored 3, target 4 and no file gives NEW_VERSION; stored 4, target 4 but no
            // file for this density gives NEW_DENSITY, which downloads without cleanup.
            if (bundleFile.exists()) {
                updateType = BundleUpdateType.NONE;
            } else if (targetVersion > previousVersion) {
                updateType = BundleUpdateType.NEW_VERSION;
            } else {
                updateType = BundleUpdateType.NEW_DENSITY;
            }

            // Do the work!
            List<File> fileToDelete;
            switch (updateType) {
                case NONE:
                    break;
                case NEW_VERSION:
                    // Cleanup
                    if (previousVersion != -1 && previousVersion != targetVersion) {
                        fileToDelete = new ArrayList<>();
                        for (DeviceDensity deviceDensity : DeviceDensity.values()) {
                            File oldBundleFile = getBundleFile(context, previousVersion, deviceDensity);
                            if (oldBundleFile.exists()) {
                                fileToDelete.add(oldBundleFile);
                            }
                        }
                    } else {
                        fileToDelete = Collections.emptyList();
                    }
                    for (File oldFile : fileToDelete) {
                        oldFile.delete();
                    }

                    // Go on
                    downloadBundle(context, targetVersion, density, bundleFile);
                    break;
                case NEW_DENSITY:
                    downloadBundle(context, targetVersion, density, bundleFile);
                    break;
            }

            // Store the new bundle
            bundle = new BundleContent(bundleFile.getPath());

            ready = true;
        } catch (IOException e) {
            // Any IOException leaves ready false, and the static bundle keeps whatever it held
            // before.
            if (bundleFile != null) {
                // Bundle may be corrupted -> delete it to prevent it from being stuck
                bundleFile.delete();
            }
        }

        if (ready) {
            // CompletableSubject ignores every completion after the first, so repeated successful
            // calls signal once.
            defaultCompletionListener.onComplete();
        }
        bundleReady = ready;
        return bundleReady;
    }

    public static void downloadBundle(Context context, int version, DeviceDensity density,
            File bundleFile) throws IOException {
        // Example: bundleBaseUrl "B", version 5, XHDPI gives "B/5/xhdpi.zip".
        String url = String.format(Locale.US, "%s/%d/%s.zip",
                AppConfig.getInstance().getString("bundleBaseUrl"),
                version,
                density.getValue()
        );

        // Import the bundle
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.get();
        Response response = ApiClient.executeCall(OkHttp3Instrumentation.build(requestBuilder));
        // A non-2xx status or a missing body throws IOException, which updateBundle catches.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected response code " + response.code());
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            throw new IOException("Empty response body");
        }
        // Both streams close whether the copy succeeds or fails; the version reaches preferences
        // only after the whole body is in the file.
        try (BufferedSource source = responseBody.source();
             BufferedSink sink = Okio.buffer(Okio.sink(bundleFile))) {
            sink.writeAll(source);
        }

        // Store bundle version
        SharedPreferences prefs = context.getSharedPreferences("BUNDLE", Context.MODE_PRIVATE);
        prefs.edit().putInt("version", version).apply();
    }

    public static File getBundleFile(Context context, int version, DeviceDensity density)
            throws IOException {
        // Look for non-density specific file first
        File f = getBundleFileNamed(context, "%d.zip", version);
        // Example: version 5 with HDPI returns "5.zip" if it exists, else "5-hdpi.zip"; the
        // returned file may not exist, so callers test exists().
        if (!f.exists()) {
            // Fallback on density specific
            f = getBundleFileNamed(context, "%d-%s.zip", version, density.getValue());
        }
        return f;
    }

    public static File getBundleFileNamed(Context context, String format, Object... args)
            throws IOException {
        // Files live in the app-private directory from context.getDir("bundle"); the name comes
        // from format and args, so "%d.zip" with 5 gives "5.zip".
        File dir = context.getDir("bundle", Context.MODE_PRIVATE);
        if (dir != null && !dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.createNewFile();
        }

        String path = String.format(Locale.getDefault(), format, args);
        return new File(dir, path);
    }

    @Override
    public final BundleContent getBundle() {
        return bundle;
    }

    public static String getContentUrl(String path) {
        String baseUrl = String.format(Locale.US, "content://%s", authority);
        return String.format(Locale.US, "%s/%s", baseUrl, path);
    }

    public static Uri buildBundleUri(String path) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority)
                .path(path)
                .build();
    }

    /**
     * Whether the loaded bundle holds an entry at this path; false when no bundle is loaded.
     */
    public static boolean exists(String path) {
        // The static field is read once, so the null check and the lookup use the same bundle even
        // if updateBundle replaces it in between.
        BundleContent currentBundle = bundle;
        return currentBundle != null && currentBundle.entries.get(path) != null;
    }

    public static InputStream openBundleStream(String path) throws IOException {
        BundleContent currentBundle = bundle;
        if (currentBundle == null) {
            return null;
        }

        InputStream inputStream = null;
        BundleContent.Entry entry = currentBundle.entries.get(path);
        if (entry != null) {
            // Method 0 is a stored, uncompressed zip entry, read directly through the entry's
            // file; compressed entries go through java.util.zip.
            if (entry.compressionMethod == 0) {
                inputStream = entry.getFile().createInputStream();
            } else {
                // Each archive's ZipFile opens on first use and is cached in zipFiles under
                // entry.path, so later reads reuse it.
                ZipFile zipFile = currentBundle.zipFiles.get(entry.path);
                if (zipFile == null) {
                    zipFile = new ZipFile(new File(entry.path), ZipFile.OPEN_READ);
                    currentBundle.zipFiles.put(entry.path, zipFile);
                }
                ZipEntry zipEntry = zipFile.getEntry(path);
                if (zipEntry != null) {
                    inputStream = zipFile.getInputStream(zipEntry);
                }
            }
        }
        // Null when no bundle is loaded, the path is unknown or the zip lacks the entry.
        return inputStream;
    }

    public static Map<String, OperatorsChannels> loadOperatorsChannels(Context context) throws Exception {
        Uri operatorsChannelsUri = buildBundleUri(BundlePath.operatorsChannelsJson);
        // Reads the JSON through the bundle's content URI and parses it with
        // OperatorsChannelsParser; readFromUri's result is cast to the map type.
        return (Map<String, OperatorsChannels>) ApiClient.readFromUri(context, operatorsChannelsUri, new OperatorsChannelsParser());
    }

    public static Map<String, Theme> loadThemes(Context context) throws Exception {
        Uri themesUri = buildBundleUri(BundlePath.themesJson);
        return (Map<String, Theme>) ApiClient.readFromUri(context, themesUri, new ThemeMapParser());
    }
}
