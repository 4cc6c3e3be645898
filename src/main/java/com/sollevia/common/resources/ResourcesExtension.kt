/*
 * Top-level helpers that read app metadata and settings from resources and the default
 * SharedPreferences, open the Play Store page, build the image loader's HTTP stack, and download
 * and parse HTTP or content URI data. Global mutable state lives in top-level fields: a
 * folder-mode listener, reporter creators, the hook functions that onAssembly, onSchedule and
 * onError consult, and the shared OkHttpClient. init(scope) must run before execute or any
 * download helper, because they all read sClient. The hook fields are volatile, so a value set on
 * one thread is seen by readers on other threads.
 */
@file:JvmName("ResourcesExtension")

package com.sollevia.common.resources

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.StatFs
import android.preference.PreferenceManager
import android.text.SpannableString

import androidx.annotation.StringRes
import androidx.appcompat.app.ResourcesFlusher
import androidx.core.text.HtmlCompat

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import fr.m6.m6replay.helper.ssl.enableTlsPreLollipopMR1
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import com.obnomex.component.config.domain.ConfigImpl
import fr.m6.m6replay.helper.PreferencesHelper
import image.BedrockImageInterceptor as AutoImageUriRequestTransformer
import com.obnomex.utils.network.useragent.UserAgentInterceptor
import fr.m6.m6replay.helper.ssl.TlsSocketFactory
import fr.m6.m6replay.provider.ConfigProvider
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.media.reporter.LiveReporterCreator
import fr.m6.m6replay.media.reporter.ReplayReporterCreator
import fr.m6.m6replay.parser.JsonPullParser
import fr.m6.m6replay.parser.OkHttpResponse as OkHttp3Response
import app.parser.ResponseParser as Parser
import fr.m6.m6replay.parser.SimpleJsonReaderFactory
import fr.m6.m6replay.provider.DataProvider

import io.fabric.sdk.android.Fabric
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.ExceptionHelper

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Callable

import javax.net.ssl.HttpsURLConnection

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import okio.Okio

import toothpick.Scope

fun Resources.isZEnabled(): Boolean = getBoolean(R.bool.z_enabled)

fun getCustomerName(context: Context): String = context.getString(R.string.all_customerName)

/**
 * Returns null instead of throwing when the package manager cannot find this app's own package.
 */
fun getCurrentVersionName(context: Context): String? =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

/**
 * Falls back to 0 when the package lookup fails, so callers comparing version codes see it as
 * lower than any real version.
 */
fun getCurrentVersionCode(context: Context): Long =
        try {
            ResourcesFlusher.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }

/**
 * A missing entry reads as 0, so the first cold start finds 0 until setColdStartNumber stores a
 * value.
 */
fun getColdStartNumber(context: Context): Int = PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getString(R.string.app_cold_start_number_key), 0)

fun setColdStartNumber(context: Context, number: Int) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(context.getString(R.string.app_cold_start_number_key), number).apply()
}

fun setRatedTimestamp(context: Context, timestamp: Long) {
    PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong(context.getString(R.string.rating_timestamp_app_rated_key), timestamp)
            .apply()
}

/**
 * Splits the 64-bit code into two ints: the high 32 bits go under the major key and the low 32
 * bits under the other key. For example 0x0000000200000005 stores major 2 and 5;
 * composeLongVersionCode(2, 5) rebuilds it.
 */
fun setRatedVersionCode(context: Context, versionCode: Long) {
    PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt(context.getString(R.string.rating_version_code_major_app_rated_key), (versionCode shr 32).toInt())
            .putInt(context.getString(R.string.rating_version_code_app_rated_key), versionCode.toInt())
            .apply()
}

/**
 * The default comes from a string resource parsed with toBoolean, which yields true only for
 * "true" in any letter case; any other text means false.
 */
fun getPushNotification(context: Context): Boolean {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
            context.getString(R.string.settings_parameters_push_notification_key),
            context.getString(R.string.settings_parameters_push_notification_default).toBoolean())
}

fun getParentalControl(context: Context): Boolean {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
            context.getString(R.string.settings_parameters_parental_control_key),
            context.getString(R.string.settings_parameters_parental_control_default).toBoolean())
}

/**
 * Restricting the intent to the Play Store package keeps other apps from handling the link; if
 * that package is missing, the ActivityNotFoundException is swallowed and nothing opens.
 */
fun startApplicationPlayStoreActivity(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW,
            Uri.parse(String.format(Locale.US, "https://play.google.com/store/apps/details?id=%s", context.packageName)))
    intent.setPackage("com.android.vending")

    try {
        context.startActivity(intent)
    } catch (ignored: ActivityNotFoundException) {
    }
}

/**
 * Reverses the split in setRatedVersionCode. Masking minor with 0xFFFFFFFF stops a negative int
 * from sign-extending over the major bits: minor -1 becomes 0xFFFFFFFF and major 2 gives
 * 0x2FFFFFFFF.
 */
fun composeLongVersionCode(major: Int, minor: Int): Long {
    return (minor.toLong() and 0xFFFFFFFFL) or (major.toLong() shl 32)
}

/**
 * Notified by setFoldersDisplayMode; null means nobody is listening.
 */
@JvmField
var sListener: PreferencesHelper.Listener? = null
fun setListener(listener: PreferencesHelper.Listener?) {
    sListener = listener
}

/**
 * Matching ignores case but the result is lower-cased, so "TOTEM" gives "totem"; null, empty or
 * any other value such as "grid" gives "mosaic". The !! is reached only after equals matched, so
 * mode is non-null there.
 */
fun sanitizeFolderDisplayMode(mode: String?): String {
    return when {
        "mosaic".equals(mode, true) -> mode!!.toLowerCase()
        "totem".equals(mode, true) -> mode!!.toLowerCase()
        else -> "mosaic"
    }
}
/**
 * The stored preference wins; the config value "foldersDefaultDisplayMode" is only the fallback
 * when nothing is stored. The cast throws ClassCastException if ConfigProvider.sConfig holds
 * another Config type.
 */
fun getFoldersDisplayMode(context: Context): String {
    val config = ConfigProvider.sConfig as ConfigImpl
    val mode = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(context.getString(R.string.settings_folders_display_mode_key),
                    config.get(config.getConfigAndReload(), "foldersDefaultDisplayMode"))
    return sanitizeFolderDisplayMode(mode)
}

/**
 * The raw mode is stored without sanitizing, and getFoldersDisplayMode cleans it on read. apply
 * writes to disk in the background but updates the in-memory preferences at once, so a listener
 * that reads the setting back sees the new value.
 */
fun setFoldersDisplayMode(context: Context, mode: String?) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.settings_folders_display_mode_key), mode).apply()
    sListener?.onFoldersDisplayModeChanged(context, mode)
}


/**
 * Read once into a local by onError, so a concurrent change cannot swap the handler midway through
 * one call.
 */
@Volatile
@JvmField
var errorHandler: Consumer<in Throwable>? = null

fun setErrorHandler(handler: Consumer<in Throwable>?) {
    errorHandler = handler
}

/**
 * Consulted by onSchedule to wrap each Runnable before it is scheduled; null leaves Runnables
 * unchanged.
 */
@Volatile
@JvmField
var onScheduleHandler: Function<in Runnable, out Runnable>? = null

@Volatile
@JvmField
var onInitComputationHandler: Function<in Callable<Scheduler>, out Scheduler>? = null

@Volatile
@JvmField
var onInitIoHandler: Function<in Callable<Scheduler>, out Scheduler>? = null

@Volatile
@JvmField
var onInitSingleHandler: Function<in Callable<Scheduler>, out Scheduler>? = null

@Volatile
@JvmField
var onInitNewThreadHandler: Function<in Callable<Scheduler>, out Scheduler>? = null

@Volatile
@JvmField
var onComputationHandler: Function<in Scheduler, out Scheduler>? = null

@Volatile
@JvmField
var onSingleHandler: Function<in Scheduler, out Scheduler>? = null

@Volatile
@JvmField
var onIoHandler: Function<in Scheduler, out Scheduler>? = null

@Volatile
@JvmField
var onFlowableAssembly: Function<in Flowable<*>, out Flowable<*>>? = null

@Volatile
@JvmField
var onObservableAssembly: Function<in Observable<*>, out Observable<*>>? = null

@Volatile
@JvmField
var onSingleAssembly: Function<in Single<*>, out Single<*>>? = null

@Volatile
@JvmField
var onMaybeAssembly: Function<in Maybe<*>, out Maybe<*>>? = null

@Volatile
@JvmField
var onCompletableAssembly: Function<in Completable, out Completable>? = null

@Volatile
@JvmField
var onSingleSubscribe: BiFunction<in Single<*>, in SingleObserver<*>, out SingleObserver<*>>? = null

@Volatile
@JvmField
var onCompletableSubscribe: BiFunction<in Completable, in CompletableObserver, out CompletableObserver>? = null

@Volatile
@JvmField
var onObservableSubscribe: BiFunction<in Observable<*>, in Observer<*>, out Observer<*>>? = null


@Volatile
@JvmField
var onMaybeSubscribe: BiFunction<in Maybe<*>, in MaybeObserver<*>, out MaybeObserver<*>>? = null



/**
 * When a Flowable assembly hook is set, the source is passed through it and the result is cast
 * back to the caller's element type; with no hook the same instance is returned. The Observable,
 * Single, Maybe and Completable variants below follow the same pattern with their own hook fields.
 */
fun <T> Flowable<T>.onAssembly(): Flowable<T> {
    onFlowableAssembly?.let {
        return apply(it, this) as Flowable<T>
    }
    return this
}

fun <T> Observable<T>.onAssembly(): Observable<T> {
    onObservableAssembly?.let {
        return apply(it, this) as Observable<T>
    }
    return this
}

fun <T> Single<T>.onAssembly(): Single<T> {
    onSingleAssembly?.let {
        return apply(it, this) as Single<T>
    }
    return this
}

fun <T> Maybe<T>.onAssembly(): Maybe<T> {
    onMaybeAssembly?.let {
        return apply(it, this) as Maybe<T>
    }
    return this
}

fun Completable.onAssembly(): Completable {
    onCompletableAssembly?.let {
        return apply(it, this)
    }
    return this
}

/**
 * A null error becomes a NullPointerException. Errors outside the listed types are wrapped in
 * UndeliverableException, so an IOException reaches the hook as
 * UndeliverableException(IOException).
 */
fun onError(error: Throwable?) {
    val hook = errorHandler
    var e = error
    if (e == null) {
        e = NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
    } else {
        // Only well-known bug types are forwarded as they are
        if (!(e is OnErrorNotImplementedException || e is MissingBackpressureException
                        || e is IllegalStateException || e is NullPointerException
                        || e is IllegalArgumentException || e is CompositeException)) {
            e = UndeliverableException(e)
        }
    }
    // If the hook accepts the error, handling stops there. If the hook itself throws, that
    // exception goes to the thread's uncaught exception handler, and the code then falls through
    // so the original error is printed and delivered as well.
    if (hook != null) {
        try {
            hook.accept(e)
            return
        } catch (ex: Throwable) {
            ex.printStackTrace()
            val thread = Thread.currentThread()
            val handler = thread.uncaughtExceptionHandler
            handler.uncaughtException(thread, ex)
        }

    }
    e.printStackTrace()
    val thread = Thread.currentThread()
    val handler = thread.uncaughtExceptionHandler
    handler.uncaughtException(thread, e)
}

/**
 * requireNonNull throws a NullPointerException with the given message for a null Runnable before
 * any hook runs.
 */
fun onSchedule(run: Runnable): Runnable {
    ObjectHelper.requireNonNull(run, "run is null")
    val c = onScheduleHandler
    return if (c == null) run else apply(c, run)
}

/**
 * Any exception thrown by the hook is passed through ExceptionHelper.wrapOrThrow, so checked
 * exceptions can cross the Function interface.
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> apply(c: Function<in T, out R>, v: T): R {
    try {
        return c.apply(v)
    } catch (ex: Throwable) {
        throw ExceptionHelper.wrapOrThrow(ex)
    }
}

@Suppress("UNCHECKED_CAST")
fun <T, U, R> apply(c: BiFunction<in T, in U, out R>, t: T, u: U): R {
    try {
        return c.apply(t, u)
    } catch (ex: Throwable) {
        throw ExceptionHelper.wrapOrThrow(ex)
    }
}

/**
 * Runs the hook on the scheduler Callable and rejects a null result with a NullPointerException.
 */
fun applyRequireNonNull(c: Function<in Callable<Scheduler>, out Scheduler>, s: Callable<Scheduler>): Scheduler {
    val scheduler = apply(c, s)
    ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null")
    return scheduler
}

/**
 * Used when no init hook is set: calls the Callable directly, and any failure, including the null
 * check, goes through wrapOrThrow.
 */
fun callRequireNonNull(s: Callable<Scheduler>): Scheduler {
    try {
        val scheduler = s.call()
        ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null")
        return scheduler
    } catch (ex: Throwable) {
        throw ExceptionHelper.wrapOrThrow(ex)
    }
}

/**
 * The disk cache lives in a "picasso-cache" folder under the app cache directory, created on first
 * use.
 */
fun createPicassoBuilder(context: Context, appManager: AppManager): Picasso.Builder {
    val cacheDir = File(context.applicationContext.cacheDir, "picasso-cache")
    if (!cacheDir.exists()) {
        cacheDir.mkdirs()
    }

    // On crée une instance de notre client Picasso
    val clientBuilder = OkHttpClient.Builder()
    // Fallback size, kept when StatFs rejects the path.
    var cacheSize = 5 * 1024 * 1024L // 5MiB

    // On calcule une taille optimale pour le cache mais on ne va pas au-dessus de 50Mio et en dessous de 5Mio
    try {
        val stats = StatFs(cacheDir.absolutePath)
        // Takes 2% of the whole filesystem holding the cache: a 16 GiB volume gives about 327 MiB
        // before the clamp below.
        cacheSize = (stats.blockCountLong * stats.blockSizeLong) / 50L
    } catch (e: IllegalArgumentException) {
    }

    // On a un cache de 50Mio, maximum
    cacheSize = Math.max(Math.min(cacheSize, 50 * 1024 * 1024L), 5 * 1024 * 1024L)

    clientBuilder.cache(Cache(cacheDir, cacheSize))
    clientBuilder.enableTlsPreLollipopMR1()
    clientBuilder.addNetworkInterceptor(UserAgentInterceptor(appManager))

    val client = clientBuilder.build()
    val builder = Picasso.Builder(context)
    builder.downloader(OkHttp3Downloader(client))
    // RGB_565 stores 2 bytes per pixel with no alpha channel, half the memory of ARGB_8888.
    builder.defaultBitmapConfig(Bitmap.Config.RGB_565)
    // Every image request goes through this transformer before download.
    builder.requestTransformer(AutoImageUriRequestTransformer())
    return builder

}

/**
 * Runs only on API 21 and below, wrapping the process-wide default HttpsURLConnection socket
 * factory in TlsSocketFactory.
 */
fun enableURLConnectionTlsOnPreLollipopMR1() {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
        HttpsURLConnection.setDefaultSSLSocketFactory(TlsSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory()))
    }
}

/**
 * Reading it before init(scope) throws UninitializedPropertyAccessException, so execute and every
 * download helper depend on that call.
 */
lateinit var sClient: OkHttpClient
fun init(scope: Scope) {
    sClient = scope.getInstance(OkHttpClient::class.java)
}

fun init(context: Context) {
    // Starts Fabric with Crashlytics explicitly not disabled.
    Fabric.with(context, Crashlytics.Builder().core(CrashlyticsCore.Builder().disabled(false).build()).build())
}

@JvmField
var sReplayReporterCreator: ReplayReporterCreator? = null

/**
 * Returns null until sReplayReporterCreator is assigned.
 */
fun getReplayReporterCreator(): ReplayReporterCreator? {
    return sReplayReporterCreator
}

@JvmField
var sLiveReporterCreator: LiveReporterCreator? = null

/**
 * @return [LiveReporterCreator] For live reporting.
 */
fun getInstance(): LiveReporterCreator? = sLiveReporterCreator


/**
 * Parses the data at the URL specified by [url]
 *
 * @param url           The url to download from the data to parse
 * @param parser        The [Parser] used to parse the downloaded data
 * @param T             The type of returned data
 * @return The [DataProvider.Response] containing the status code and the parsed data
 * @throws IOException if an error occurred while downloading
 */
@Throws(Exception::class)
fun <T> downloadAndParseResponse(url: String, parser: Parser<T>): DataProvider.Response<T> {

    // A plain GET with no extra headers; an invalid URL makes Request.Builder.url throw
    // IllegalArgumentException.
    val request = Request.Builder()
            .url(url)
            .get()
            .build()

    return downloadAndParseResponse(request, parser)
}

/**
 * Parses the data returned by the request specified by [request]
 *
 * @param request       The request to execute and to parse
 * @param parser        The [Parser] used to parse the downloaded data
 * @param T             The type of returned data
 * @return The [DataProvider.Response] containing the status code and the parsed data
 * @throws IOException if an error occurred while downloading
 */
@Throws(Exception::class)
fun <T> downloadAndParseResponse(request: Request, parser: Parser<T>): DataProvider.Response<T> {
    // use closes the response, and with it the body stream, after parsing or on any exception. A
    // missing body becomes an IOException. The status code is returned beside the data, so non-2xx
    // responses are still parsed rather than rejected.
    execute(request).use { response ->
        val responseBody = response.body()
                ?: throw IOException("Empty response body")

        // Parse data
        val data = parser.parse(responseBody.source(), OkHttp3Response(response))

        // Return result
        return DataProvider.Response(data, response.code())
    }
}

/**
 * Returns null for any exception raised while downloading or parsing, and also when the parser
 * itself returns null.
 */
fun <T> downloadAndParse(request: Request, parser: Parser<T>): T? {
    return try {
        downloadAndParseResponse(request, parser).data
    } catch (exception: Exception) {
        null
    }
}

@Throws(Exception::class)
fun <T> downloadAndParse(context: Context, uri: Uri, parser: Parser<T>): T {
    // No HTTP response exists for a content URI, so the parser receives null in its place; use
    // closes the buffered source and the stream beneath it.
    return Okio.buffer(Okio.source(context.contentResolver.openInputStream(uri))).use { parser.parse(it, null) }
}

/**
 * Builds a GET request for the given URL
 *
 * @param url           The URL of the request
 * @return The GET request
 */
fun get(url: String): Request {
    val request = Request.Builder()
    request.url(url)
    request.get()
    return request.build()
}

@Throws(IOException::class)
fun execute(request: Request): Response {
    // Goes through FirebasePerfOkHttpClient so Firebase Performance records the call; execute
    // blocks the current thread until the response headers arrive.
    val call = sClient.newCall(request)
    return FirebasePerfOkHttpClient.execute(call)
}

/**
 * Parses an in-memory JSON string with no response attached; any parse exception yields null.
 */
fun <T> parse(data: String, parser: JsonPullParser<T>): T? {
    return try {
        parser.parse(SimpleJsonReaderFactory.createFromString(data), null)
    } catch (exception: Exception) {
        null
    }
}
