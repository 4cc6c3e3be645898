/*
 * Collects process-wide static helpers that are exposed to Java through @JvmStatic. It holds
 * argument, state, index and thread checks whose failure messages come from three near-identical
 * lenient `%s` formatters, reflective Type helpers built on Moshi's internal Util, string and set
 * hashing, word splitting, and getters and setters for values kept in the default
 * SharedPreferences. Network calls share the OkHttpClient in sClient, which init must fill from a
 * Toothpick scope before execute or either downloadAndParse variant runs. Time queries share
 * sTimeRepository, which initTimeRepository must fill first. Settings setters write with apply and
 * then notify sListener when one is set.
 */
package com.google.android.exoplayer2.util

import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.preference.PreferenceManager
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

import androidx.core.R.integer

import com.google.android.gms.internal.measurement.zzfo
import com.google.android.gms.internal.measurement.zzfp
import com.google.android.gms.internal.measurement.zzfq
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.JsonQualifier
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import hu.welnovik.android.rtlmost.R.style
import fr.m6.m6replay.feature.time.api.TimeRepository
import fr.m6.m6replay.helper.PreferencesHelper.Listener
import image.BedrockImageInterceptor as AutoImageUriRequestTransformer
import com.obnomex.utils.network.useragent.UserAgentInterceptor
import fr.m6.m6replay.helper.ssl.TlsSocketFactory
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.provider.ConfigProvider.sConfig
import fr.m6.m6replay.media.reporter.LiveReporterCreator
import fr.m6.m6replay.media.reporter.ReplayReporterCreator
import fr.m6.m6replay.parser.OkHttpResponse as OkHttp3Response
import app.parser.ResponseParser as Parser
import fr.m6.m6replay.provider.DataProvider
import hu.welnovik.android.rtlmost.R.string

import hu.welnovik.android.rtlmost.R

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.lang.annotation.Annotation
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Objects
import java.util.logging.Level
import java.util.logging.Logger

import javax.net.ssl.HttpsURLConnection

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import okio.BufferedSource

import toothpick.Scope

object Assertions {
    /**
     * Filled only by init; reading it earlier (through execute) throws
     * UninitializedPropertyAccessException because the property is lateinit.
     */
    lateinit var sClient: OkHttpClient

    /** Callback to retrieve app settings events.  */
    @JvmField
    var sListener: Listener? = null
    /**
     * Stays null until code elsewhere assigns it; the instance getter returns it unchanged, so
     * callers must handle null.
     */
    @JvmField
    var sLiveReporterCreator: LiveReporterCreator? = null
    /**
     * Stays null until assigned; replayInstance reads it directly with no default.
     */
    @JvmField
    var sReplayReporterCreator: ReplayReporterCreator? = null
    /**
     * Filled only by initTimeRepository; currentDate, currentTimeMillis and localCalendarNow all
     * fail with UninitializedPropertyAccessException before that.
     */
    lateinit var sTimeRepository: TimeRepository
    /**
     * Plain read-through of sReplayReporterCreator, so it reflects the latest assignment and may
     * be null.
     */
    @JvmStatic
    val replayInstance: ReplayReporterCreator?
        get() = sReplayReporterCreator
    /**
     * Builds the message for a bad position index, not an exception, except when size is negative;
     * then it throws IllegalArgumentException itself. Example: (7, 5, "index") gives "index (7)
     * must not be greater than size (5)", and (-1, 5, "index") gives "index (-1) must not be
     * negative". The negative-index case is checked first, so (-1, -2) still yields a message.
     */
    @JvmStatic
    fun badPositionIndex(index: Int, size: Int, desc: String?): String {
        return if (index < 0) {
            lenientFormat("%s (%s) must not be negative", desc, index)
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }

    /**
     * Same branching as badPositionIndex; only the formatter differs, so failing argument toString
     * calls are logged through logp.
     */
    @JvmStatic
    fun badPositionIndexLogged(index: Int, size: Int, desc: String?): String {
        return if (index < 0) {
            lenientFormatLogged("%s (%s) must not be negative", desc, index)
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            lenientFormatLogged("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }

    /**
     * Same branching as badPositionIndex, formatted with lenientFormatStringified, which turns
     * null arguments into "null" before formatting.
     */
    @JvmStatic
    fun badPositionIndexStringified(index: Int, size: Int, desc: String?): String {
        return if (index < 0) {
            lenientFormatStringified("%s (%s) must not be negative", desc, index)
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            lenientFormatStringified("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }

    /**
     * Throws an IllegalArgumentException with no message when b is false; otherwise it has no
     * effect.
     */
    @JvmStatic
    fun checkArgument(b: Boolean) {
        if (!b) {
            throw IllegalArgumentException()
        }
    }

    /**
     * The message is built with toString only on failure, and a null errorMessage becomes the text
     * "null".
     */
    @JvmStatic
    fun checkArgument(b: Boolean, errorMessage: Any?) {
        if (!b) {
            throw IllegalArgumentException(errorMessage.toString())
        }
    }

    /**
     * An element index must lie in 0 until size. Example: checkElementIndex(3, 3) throws
     * IndexOutOfBoundsException "index (3) must be less than size (3)", while checkElementIndex(2,
     * 3) returns 2. Compare checkPositionIndex, which also accepts index == size.
     */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int): Int {
        // When the index is bad, a negative size makes the message expression throw
        // IllegalArgumentException, so that exception replaces the IndexOutOfBoundsException.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(
                if (index < 0) lenientFormat(
                    "%s (%s) must not be negative",
                    "index", index
                ) else if (size < 0) throw IllegalArgumentException(
                    "negative size: $size"
                ) else lenientFormat(
                    "%s (%s) must be less than size (%s)",
                    "index", index, size
                )
            )
        }
        return index
    }

    /**
     * Same rule as checkElementIndex, with messages from lenientFormatLogged.
     */
    @JvmStatic
    fun checkElementIndexLogged(index: Int, size: Int): Int {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(
                if (index < 0) lenientFormatLogged(
                    "%s (%s) must not be negative",
                    "index", index
                ) else if (size < 0) throw IllegalArgumentException(
                    "negative size: $size"
                ) else lenientFormatLogged(
                    "%s (%s) must be less than size (%s)",
                    "index", index, size
                )
            )
        }
        return index
    }

    /**
     * Same rule as checkElementIndex, with messages from lenientFormatStringified.
     */
    @JvmStatic
    fun checkElementIndexStringified(index: Int, size: Int): Int {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(
                if (index < 0) lenientFormatStringified(
                    "%s (%s) must not be negative",
                    "index", index
                ) else if (size < 0) throw IllegalArgumentException(
                    "negative size: $size"
                ) else lenientFormatStringified(
                    "%s (%s) must be less than size (%s)",
                    "index", index, size
                )
            )
        }
        return index
    }

    /**
     * Passes only when the calling thread's Looper is the handler's Looper. Example failure text:
     * "Must be called on main thread, but got worker thread." A thread with no Looper reports
     * "null current looper".
     */
    @JvmStatic
    fun checkHandlerThread(handler: Handler) {
        val curLooper = Looper.myLooper()
        val looper: Looper = handler.looper
        // Identity comparison is enough because each thread has at most one Looper.
        if (curLooper !== looper) {
            throw IllegalStateException(
                ("Must be called on " + looper.thread.name
                    .toString() + " thread, but got " + (curLooper?.thread?.name
                    ?: "null current looper") + ".")
            )
        }
    }

    /**
     * Same thread test as the overload above, but the caller supplies the whole message.
     */
    @JvmStatic
    fun checkHandlerThread(handler: Handler, errorMessage: String?) {
        val looper: Looper? = Looper.myLooper()
        if (looper !== handler.looper) {
            throw IllegalStateException(errorMessage)
        }
    }

    /**
     * lo is inclusive and hi is exclusive: checkIndex(3, 0, 3) throws and checkIndex(2, 0, 3)
     * returns 2. The exception has no message.
     */
    @JvmStatic
    fun checkIndex(index: Int, lo: Int, hi: Int): Int {
        if (index < lo || index >= hi) {
            throw IndexOutOfBoundsException()
        }
        return index
    }

    /**
     * Compares the caller's Looper with the main Looper; a background thread with no Looper has a
     * null myLooper and so also fails.
     */
    @JvmStatic
    fun checkMainThread(errorMessage: String?) {
        val curLooper: Looper? = Looper.myLooper()
        val mainLooper: Looper = Looper.getMainLooper()
        if (mainLooper !== curLooper) {
            throw IllegalStateException(errorMessage)
        }
    }

    /**
     * TextUtils.isEmpty is true for null and for length 0, so a whitespace-only string passes and
     * is returned unchanged.
     */
    @JvmStatic
    fun checkNotEmpty(string: String?, errorMessage: Any?): String? {
        if (TextUtils.isEmpty(string)) {
            throw IllegalArgumentException(errorMessage.toString())
        }
        return string
    }

    @JvmStatic
    fun checkNotEmpty(string: String?): String? {
        if (TextUtils.isEmpty(string)) {
            throw IllegalArgumentException("Given String is empty or null")
        }
        return string
    }

    /**
     * The inverse of checkMainThread: only the main thread fails.
     */
    @JvmStatic
    fun checkNotMainThread(errorMessage: String?) {
        val curLooper: Looper? = Looper.myLooper()
        val mainLooper: Looper = Looper.getMainLooper()
        if (mainLooper === curLooper) {
            throw IllegalStateException(errorMessage)
        }
    }

    /**
     * Throws NullPointerException with the message text; otherwise it returns obj as non-null T
     * for the caller's convenience.
     */
    @JvmStatic
    fun <T : Any> checkNotNull(obj: T?, errorMessage: Any?): T {
        if (obj == null) {
            throw NullPointerException(errorMessage.toString())
        }
        return obj
    }

    /**
     * Objects.requireNonNull throws NullPointerException with the fixed message "null reference".
     */
    @JvmStatic
    fun <T : Any> checkNotNull(obj: T?): T {
        return Objects.requireNonNull(obj, "null reference")
    }

    /**
     * The template is formatted with its single argument only when obj is null, so callers pay
     * nothing on success.
     */
    @JvmStatic
    fun <T : Any> checkNotNullWithMessage(obj: T?, template: String?, arg: Any?): T {
        if (obj == null) {
            throw NullPointerException(lenientFormatLogged(template, arg))
        }
        return obj
    }

    /**
     * A position index may equal size, because it marks a gap between elements: with size 3, index
     * 3 passes and 4 fails with "index (4) must not be greater than size (3)".
     */
    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int): Int {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
        }
        return index
    }

    @JvmStatic
    fun checkPositionIndexLogged(index: Int, size: Int): Int {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(badPositionIndexLogged(index, size, "index"))
        }
        return index
    }

    /**
     * Valid when 0 <= start <= end <= size. The message names the first bad value found: start is
     * checked, then end, then their order. Example: (2, 1, 5) gives "end index (1) must not be
     * less than start index (2)"; (6, 7, 5) gives "start index (6) must not be greater than size
     * (5)".
     */
    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start < 0 || start > size) badPositionIndex(
                    start,
                    size,
                    "start index"
                ) else if (end < 0 || end > size) badPositionIndex(
                    end,
                    size,
                    "end index"
                ) else lenientFormat(
                    "end index (%s) must not be less than start index (%s)",
                    end, start
                )
            )
        }
    }

    /**
     * Same range rule and message order as checkPositionIndexes, formatted through the logging
     * variants.
     */
    @JvmStatic
    fun checkPositionIndexesLogged(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start < 0 || start > size) badPositionIndexLogged(
                    start,
                    size,
                    "start index"
                ) else if (end < 0 || end > size) badPositionIndexLogged(
                    end,
                    size,
                    "end index"
                ) else lenientFormatLogged(
                    "end index (%s) must not be less than start index (%s)",
                    end, start
                )
            )
        }
    }

    /**
     * Same range rule and message order as checkPositionIndexes, formatted through the
     * stringifying variants.
     */
    @JvmStatic
    fun checkPositionIndexesStringified(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start < 0 || start > size) badPositionIndexStringified(
                    start,
                    size,
                    "start index"
                ) else if (end < 0 || end > size) badPositionIndexStringified(
                    end,
                    size,
                    "end index"
                ) else lenientFormatStringified(
                    "end index (%s) must not be less than start index (%s)",
                    end, start
                )
            )
        }
    }

    /**
     * Throws IllegalStateException with no message when b is false.
     */
    @JvmStatic
    fun checkState(b: Boolean) {
        if (!b) {
            throw IllegalStateException()
        }
    }

    @JvmStatic
    fun checkState(b: Boolean, errorMessage: Any?) {
        if (!b) {
            throw IllegalStateException(errorMessage.toString())
        }
    }

    /**
     * Unlike checkNotNull, a null value yields IllegalStateException; checkState throws first, so
     * the !! is reached only with a non-null value.
     */
    @JvmStatic
    fun <T : Any> checkStateNotNull(
        obj: T?
    ): T {
        checkState(obj != null)
        return obj!!
    }

    /**
     * Same as above with a message; error.toString is used only on failure.
     */
    @JvmStatic
    fun <T : Any> checkStateNotNull(obj: T?, error: Any?): T {
        checkState(obj != null, error)
        return obj!!
    }

    /**
     * Finds the element type a value of `type` presents as a Collection. Example: for List<String>
     * with raw class List it returns String; for a raw type with no arguments it falls back to
     * Object.
     */
    @JvmStatic
    fun collectionElementType(type: Type, c: Class<*>?): Type {
        var type: Type = type
        // c!! throws NullPointerException for a null raw class before any resolution happens.
        type = getSupertype(type, c!!, MutableCollection::class.java)
        // A wildcard such as `? extends Collection<Integer>` is narrowed to its first upper bound
        // before its argument is read.
        if (type is WildcardType) {
            type = (type as WildcardType).upperBounds[0]
        }
        return if (type is ParameterizedType) {
            (type as ParameterizedType).actualTypeArguments[0]
        } else Any::class.java
    }

    /**
     * Builds a Picasso builder whose downloader uses a dedicated OkHttp client with a disk cache,
     * a user-agent interceptor and an image request transformer. The caller still has to call
     * build on the result.
     */
    @JvmStatic
    fun createPicassoBuilder(context: Context, appManager: AppManager): Picasso.Builder {
        val appContext: Context = context.applicationContext
        val cacheDir: File
        // The directory is created first so StatFs below is given an existing path.
        cacheDir = File(appContext.cacheDir, "picasso-cache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        // Initiate a picasso OkHttp client
        val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        // The two limits are 50 MiB and 5 MiB in bytes.
        val MAX_CACHE_SIZE = 52428800
        val MIN_CACHE_SIZE = 5242880
        val defaultSize: Long = MIN_CACHE_SIZE.toLong()
        var size: Long = 0
        // Calculate max cache size depending on device storage
        try {
            val statFs = StatFs(cacheDir.absolutePath)
            // The cache takes a fiftieth of the volume's total size, not of its free space.
            // Example: a 16 GiB volume gives about 343,597,383 bytes, which the clamp below cuts
            // to 52,428,800; a 100 MiB volume gives 2,097,152, which is raised to 5,242,880.
            size = (statFs.blockCountLong * statFs.blockSizeLong) / 50
        } catch (ignored: IllegalArgumentException) {
            // StatFs rejects a path it cannot stat with IllegalArgumentException; the 5 MiB
            // minimum is used then.
            size = defaultSize
        }
        // Limit max cache size to be included in [5MB; 50MB]
        size = Math.min(size, MAX_CACHE_SIZE.toLong())
        size = Math.max(size, MIN_CACHE_SIZE.toLong())

        // Build the picasso http client
        clientBuilder.cache(Cache(cacheDir, size))

        // enable TLS on pre-Lollipop MR1 devices
        style.enableTlsPreLollipopMR1(clientBuilder)

        // Added as a network interceptor, so it sees each request that actually goes to the
        // network, not cache hits.
        clientBuilder.addNetworkInterceptor(UserAgentInterceptor(appManager))
        val httpClient: OkHttpClient = clientBuilder.build()

        // create the picasso instance
        val picassoBuilder: Picasso.Builder = Picasso.Builder(context)
        // Picasso downloads through the client built above, so its disk cache and interceptors
        // apply to every image fetch.
        picassoBuilder.downloader(OkHttp3Downloader(httpClient))
        // RGB_565 stores two bytes per pixel instead of four and has no alpha channel, so
        // transparent images lose transparency.
        picassoBuilder.defaultBitmapConfig(Bitmap.Config.RGB_565)

        picassoBuilder.requestTransformer(AutoImageUriRequestTransformer())
        return picassoBuilder
    }

    /**
     * Delegates to style.currentDate with the shared repository, so the date follows that
     * repository and not necessarily the device clock.
     */
    @JvmStatic
    fun currentDate(): Date {
        return style.currentDate(sTimeRepository)
    }

    /**
     * Time comes from the repository; throws if initTimeRepository has not run.
     */
    @JvmStatic
    fun currentTimeMillis(): Long {
        return sTimeRepository.currentTimeMillis()
    }

    /**
     * Reads content from a ContentResolver URI and parses it. A null uri, or a null stream from
     * openInputStream, throws NullPointerException through the !! operators.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun <T> downloadAndParse(
        context: Context,
        uri: Uri?,
        parser: Parser<T>
    ): T {
        val resolver: ContentResolver = context.contentResolver
        val inputStream: InputStream = resolver.openInputStream(uri!!)!!
        // The buffered source wraps the same stream, so closing inputStream below also ends the
        // source.
        val source: BufferedSource = string.buffer(string.source(inputStream))
        // use closes the stream even when parse throws; the parser gets null as its second
        // argument because no HTTP response exists here.
        return inputStream.use { parser.parse(source, null) }
    }

    /**
     * Runs the request synchronously through execute and parses the body whatever the status code,
     * returning the parsed data together with that code.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun <T> downloadAndParseResponse(result: Request?, parser: Parser<T>): DataProvider.Response<T> {
        val response: Response = execute(result!!)
        // use closes the response, and with it the body, after parsing or on any exception.
        return response.use {
            // A response with no body becomes an IOException, which the caller sees as a failure.
            val body: ResponseBody = response.body
                ?: throw IOException("Empty response body")
            val content:T = parser.parse(body.source(), OkHttp3Response(response))
            val responseCode: Int = response.code
            DataProvider.Response<T>(content, responseCode)
        }
    }

    /**
     * Any exception, from the network, the body or the parser, is swallowed and turns into null,
     * so callers get no cause.
     */
    @JvmStatic
    fun <T> downloadAndParse(request: Request?, parser: Parser<T>): T? {
        return try {
            downloadAndParseResponse(request, parser).data
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The call runs on the calling thread and blocks until the response arrives; it goes through
     * FirebasePerfOkHttpClient so the request is timed by Firebase Performance. Requires init to
     * have set sClient.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun execute(
        okhttpRequest: Request
    ): Response {
        return FirebasePerfOkHttpClient.execute(
            sClient.newCall(okhttpRequest)
        )
    }

    /**
     * Runs only when SDK_INT is at most LOLLIPOP (API 21). It wraps the current default factory in
     * TlsSocketFactory, which affects every HttpsURLConnection created afterwards in the process.
     */
    @JvmStatic
    fun enableURLConnectionTlsOnPreLollipopMR1() {
        if (Build.VERSION_CODES.LOLLIPOP >= Build.VERSION.SDK_INT) {
            HttpsURLConnection.setDefaultSSLSocketFactory(TlsSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory()))
        }
    }

    /**
     * Null-aware equality: two nulls, or the same reference, are equal; otherwise a must be
     * non-null and equal to b by its equals.
     */
    @JvmStatic
    fun equal(a: Any?, b: Any?): Boolean {
        return if (a === b) true else a != null && a == b
    }

    /**
     * Returns true if `a` and `b` are equal.
     */
    @JvmStatic
    fun equals(a: Type?, b: Type?): Boolean {
        // Structural comparison by kind of Type; types of different kinds compare false except for
        // the Class versus GenericArrayType pairs handled below.
        if (a === b) {
            return true // Also handles (a == null && b == null).
        }
        // An array Class such as String[] equals a GenericArrayType whose component is String,
        // compared through the component types; any other Class match needs the same object.
        if (a is Class<*>) {
            return if (b is GenericArrayType) {
                equals(a.componentType, (b as GenericArrayType).genericComponentType)
            } else a === b
        }
        // Two parameterized types match when owner types match by this method, raw types are
        // equal, and the argument arrays are equal element by element with Arrays.equals, which
        // calls each element's own equals.
        if (a is ParameterizedType) {
            if (b !is ParameterizedType) {
                return false
            }
            val pa: ParameterizedType = a as ParameterizedType
            val pb: ParameterizedType = b as ParameterizedType
            // Moshi's ParameterizedTypeImpl exposes its typeArguments field directly; other
            // implementations go through getActualTypeArguments.
            val aTypeArguments: Array<Type?> =
                if (pa is com.squareup.moshi.internal.Util.ParameterizedTypeImpl) (pa as com.squareup.moshi.internal.Util.ParameterizedTypeImpl).typeArguments else pa
                    .getActualTypeArguments()
            val bTypeArguments: Array<Type?> =
                if (pb is com.squareup.moshi.internal.Util.ParameterizedTypeImpl) (pb as com.squareup.moshi.internal.Util.ParameterizedTypeImpl).typeArguments else pb
                    .getActualTypeArguments()
            return (equals(pa.getOwnerType(), pb.getOwnerType())
                    && pa.getRawType() == pb.getRawType()
                    && Arrays.equals(aTypeArguments, bTypeArguments))
        }
        // Mirrors the Class branch so that equals(a, b) and equals(b, a) agree for array classes
        // and generic arrays.
        if (a is GenericArrayType) {
            return if (b is Class<*>) {
                equals((b as Class<*>).componentType, (a as GenericArrayType).genericComponentType)
            } else if (b !is GenericArrayType) {
                false
            } else equals(
                (a as GenericArrayType).genericComponentType,
                (b as GenericArrayType).genericComponentType
            )
        }
        // Wildcards match when both upper and lower bound arrays are equal.
        if (a is WildcardType) {
            if (b !is WildcardType) {
                return false
            }
            val aa: WildcardType = a as WildcardType
            val ba: WildcardType = b as WildcardType
            return Arrays.equals(aa.upperBounds, ba.upperBounds) && Arrays.equals(
                aa.lowerBounds,
                ba.lowerBounds
            )
        }
        // Type variables match when they are declared by the same generic class, method or
        // constructor and share a name, so T from two different classes differs.
        if (a is TypeVariable<*>) {
            if (b !is TypeVariable<*>) {
                return false
            }
            val va: TypeVariable<*> = a as TypeVariable<*>
            val vb: TypeVariable<*> = b as TypeVariable<*>
            return va.genericDeclaration === vb.genericDeclaration && va.name == vb.name
        }
        // Unsupported type
        return false
    }

    /**
     * Stored under a string-resource key; 0 when it has never been written by setColdStartNumber.
     */
    @JvmStatic
    fun getColdStartNumber(context: Context): Int {
        val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        return sharedPref.getInt(context.getString(R.string.app_cold_start_number_key), 0)
    }

    /**
     * Reads the installed package's version code through integer.getLongVersionCode; stays 0 if
     * the package manager cannot find this package.
     */
    @JvmStatic
    fun getCurrentVersionCode(context: Context): Long {
        var version: Long = 0
        try {
            val pkgInfo: PackageInfo =
                context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
            version = integer.getLongVersionCode(pkgInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            // No good reaction to this
        }
        return version
    }

    /**
     * Returns the installed versionName, or null when the package lookup fails.
     */
    @JvmStatic
    fun getCurrentVersionName(context: Context): String? {
        var version: String? = null
        try {
            val pkgInfo: PackageInfo =
                context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
            version = pkgInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // No good reaction to this
        }
        return version
    }

    /**
     * Returns the JSON qualifiers on [field].
     */
    @JvmStatic
    fun getFieldJsonQualifierAnnotations(c: Class<*>, field: String): Set<Annotation?> {
        // Only fields declared directly on c are searched; an inherited field throws the
        // IllegalArgumentException below.
        try {
            // Access is enabled so private fields can be read as well.
            val fieldApi: Field = c.getDeclaredField(field)
            fieldApi.isAccessible = true
            val annotations: Array<Annotation> = fieldApi.declaredAnnotations
            val result: LinkedHashSet<Annotation?> =
                LinkedHashSet<Annotation?>(annotations.size)
            for (annotation in annotations) {
                // Keeps an annotation only when its own annotation type carries @JsonQualifier;
                // other annotations are dropped.
                if (annotation.annotationType()
                        .isAnnotationPresent(JsonQualifier::class.java)
                ) {
                    result.add(annotation)
                }
            }
            // LinkedHashSet keeps declaration order, and the returned view rejects changes.
            return Collections.unmodifiableSet(result)
        } catch (e: NoSuchFieldException) {
            // The NoSuchFieldException is kept as the cause.
            throw IllegalArgumentException(
                "Could not access field " + field + " on class " + c.canonicalName,
                e
            )
        }
    }

    /**
     * The stored value, or the configuration default "foldersDefaultDisplayMode" when nothing is
     * stored, passes through sanitizeFolderDisplayMode, so callers only ever see "mosaic" or
     * "totem".
     */
    @JvmStatic
    fun getFoldersDisplayMode(context: Context): String {
        val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        return sanitizeFolderDisplayMode(
            sharedPref.getString(
                context.getString(R.string.settings_folders_display_mode_key),
                sConfig.get("foldersDefaultDisplayMode")
            )
        )
    }

    /**
     * Formats a resource string while keeping its styling. The spans are turned into HTML, the
     * arguments are substituted into that HTML with the default locale, and the result is parsed
     * back into styled text.
     */
    @JvmStatic
    fun getFormattedText(res: Resources, resId: Int, vararg formatArgs: Any?): CharSequence {
        // getText, unlike getString, keeps the resource's styling spans.
        val resText: Spanned = SpannableString(res.getText(resId))
        val formattedText: String
        // On API 24 and above the flag writes each line as its own paragraph; older versions only
        // have the one-argument form.
        formattedText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.toHtml(resText, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
        } else {
            Html.toHtml(resText)
        }
        // Format specifiers in the resource such as %1$s must survive HTML conversion; they are
        // plain text, so they pass through unchanged.
        val finalText: String = String.format(Locale.getDefault(), formattedText, *formatArgs)
        // trim removes the surrounding whitespace that the paragraph markup leaves after parsing
        // back.
        return integer.fromHtml(finalText, Html.FROM_HTML_MODE_LEGACY).trim()
    }

    /**
     * Read-through of sLiveReporterCreator; null until something assigns it.
     */
    @JvmStatic
    val instance: LiveReporterCreator?
        get() = sLiveReporterCreator

    /**
     * When no value is stored, the default is the string resource parsed with parseBoolean, which
     * is true only for "true" in any letter case.
     */
    @JvmStatic
    fun getParentalControl(context: Context): Boolean {
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The key and the default both come from string resources, so they can differ per resource
        // configuration.
        return preferences.getBoolean(
            context.getString(R.string.settings_parameters_parental_control_key),
            java.lang.Boolean.parseBoolean(context.getString(R.string.settings_parameters_parental_control_default))
        )
    }

    /**
     * Same default rule as getParentalControl, applied to the push notification setting that
     * setPushNotification writes.
     */
    @JvmStatic
    fun getPushNotification(context: Context): Boolean {
        val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        return sharedPref.getBoolean(
            context.getString(R.string.settings_parameters_push_notification_key),
            java.lang.Boolean.parseBoolean(context.getString(R.string.settings_parameters_push_notification_default))
        )
    }

    /**
     * Returns the raw type for `type`. Type arguments are stripped if present.
     */
    @JvmStatic
    fun getRawType(type: Type?): Class<*> {
        // Examples: List<String> gives List, List<String>[] gives the array class of List, `?
        // extends Number` gives Number, and a type variable gives Object.
        if (type is Class<*>) {
            // type is a normal class.
            return type
        } else if (type is ParameterizedType) {
            val parameterizedType: ParameterizedType = type as ParameterizedType

            val rawType: Type = parameterizedType.rawType
            return rawType as Class<Object?>
        } else if (type is GenericArrayType) {
            val componentType: Type = (type as GenericArrayType).genericComponentType
            // Builds an empty array of the raw component class just to obtain that array's Class.
            return java.lang.reflect.Array.newInstance(getRawType(componentType), 0).javaClass
        } else if (type is TypeVariable<*>) {
            // We could use the variable's bounds, but that won't work if there are multiple. Having a raw
            // type that's more general than necessary is okay.
            return Any::class.java
        } else if (type is WildcardType) {
            // Only the first upper bound is used; `? super Integer` has upper bound Object and so
            // yields Object.
            return getRawType((type as WildcardType).getUpperBounds()[0])
        } else {
            // The message shows "null" for a null type, otherwise the class of the unsupported
            // Type implementation.
            var className: String? =
                if (type == null) "null" else type.javaClass.name
            throw IllegalArgumentException(
                "Expected a Class, ParameterizedType, or "
                        + "GenericArrayType, but <" + type + "> is of type " + className
            )
        }
    }

    /**
     * Returns the generic supertype for `supertype`. For example, given a class `IntegerSet`, the result for when supertype is `Set.class` is `Set<Integer>` and the
     * result when the supertype is `Collection.class` is `Collection<Integer>`.
     */
    @JvmStatic
    fun getSupertype(context: Type, contextRawType: Class<*>?, supertype: Class<*>?): Type {
        var context: Type? = context
        var contextRawType: Class<*>? = contextRawType
        // Fails with a bare IllegalArgumentException when contextRawType is not a subtype of
        // supertype; a null supertype throws NullPointerException here first.
        if (!supertype!!.isAssignableFrom(contextRawType)) {
            throw IllegalArgumentException()
        }
        // Moshi's Util finds the generic supertype and then resolves its type variables against
        // context, which turns Set<E> into Set<Integer> for the doc's example.
        return com.squareup.moshi.internal.Util.resolve(
            context,
            contextRawType,
            com.squareup.moshi.internal.Util.getGenericSupertype(context, contextRawType, supertype!!)
        )
    }

    /**
     * Rebuilds the 64-bit code that setVersionCode split into two ints: the major part is stored
     * under one key and the low part under another.
     */
    @JvmStatic
    fun getVersionCode(context: Context): Long {
        val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val majorCode: Long =
            sharedPref.getInt(context.getString(R.string.settings_version_code_major), 0).toLong()
        val minorCode: Long =
            sharedPref.getInt(context.getString(R.string.settings_version_code), 0).toLong()
        // Masking treats the stored low int as unsigned. Example: major 1 and minor 5 give
        // 4294967301; a stored minor of -1 contributes 0xFFFFFFFF, not -1.
        return majorCode shl 32 or (minorCode and 0xFFFFFFFFL)
    }

    /**
     * Must run before execute or any downloadAndParse call; calling it again replaces the shared
     * client.
     */
    @JvmStatic
    fun init(scope: Scope) {
        sClient = scope.getInstance<OkHttpClient>(OkHttpClient::class.java)
    }

    /**
     * Must run before any time helper in this object.
     */
    @JvmStatic
    fun initTimeRepository(scope: Scope) {
        sTimeRepository = scope.getInstance<TimeRepository>(TimeRepository::class.java)
    }

    /**
     * Both of these flags come from bool resources, so they are fixed for a given build and
     * resource configuration and cannot be changed at runtime.
     */
    @JvmStatic
    fun isTornadoAccountEnabled(resources: Resources): Boolean {
        return resources.getBoolean(R.bool.tornado_account_enabled)
    }

    @JvmStatic
    fun isZEnabled(resources: Resources): Boolean {
        return resources.getBoolean(R.bool.z_enabled)
    }

    /**
     * Substitutes each `%s` in `template` with an argument. These are matched by
     * position - the first `%s` gets `args[0]`, etc. If there are more arguments than
     * placeholders, the unmatched arguments will be appended to the end of the formatted message in
     * square braces.
     *
     * @param template a non-null string containing 0 or more `%s` placeholders.
     * @param args the arguments to be substituted into the message template. Arguments are converted
     * to strings using [String.valueOf]. Arguments can be null.
     */
    @JvmStatic
    fun lenientFormat(template: String?, vararg args: Any?): String {
        // Reuses the vararg array and overwrites each argument with its string form, so the
        // substitution loop below only appends strings.
        @Suppress("UNCHECKED_CAST")
        val args = args as Array<Any?>
        var template: String? = template
        // A null template becomes the text "null" rather than throwing.
        template = template.toString()

        // A null argument becomes "null" through Kotlin's nullable toString. Only an argument
        // whose own toString throws reaches the catch, so arg is non-null there.
        var i = 0
        while (i < args.size) {
            var arg: Any? = args[i]
            try {
                arg = arg.toString()
            } catch (e: Exception) {
                // Default toString() behavior - see Object.toString()
                val objectToString: String =
                    arg!!.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                // Logger is created inline with fixed name to avoid forcing Proguard to create another
                // class.
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                // Example: an object whose toString throws IllegalStateException is shown as
                // "<com.example.Foo@1b6d3586 threw java.lang.IllegalStateException>"; the failure
                // is also logged at WARNING.
                arg = "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
            args[i] = arg
            i++
        }

        // start substituting the arguments into the '%s' placeholders
        val builder =
            StringBuilder(template.length + 16 * args.size)
        // templateStart marks the first template character not yet copied; the capacity above
        // guesses 16 characters per argument.
        var templateStart = 0
        i = 0
        while (i < args.size) {
            // Placeholders are found left to right; once none remain, the leftover arguments are
            // handled after the loop.
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(args[i])
            // Skips the two characters of "%s" itself.
            templateStart = placeholderStart + 2
            i++
        }
        // Copies the template tail, including any "%s" left unfilled. Example: ("a %s b %s", 1)
        // gives "a 1 b %s".
        builder.append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.size) {
            // Example: ("%s (%s)", "index", 5, 9) gives "index (5) [9]".
            builder.append(" [")
            builder.append(args[i++])
            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /**
     * Builds the calendar from the repository's time zone and clock, not the device defaults, so
     * both come from one source.
     */
    @JvmStatic
    fun localCalendarNow(): Calendar {
        val tr: TimeRepository = sTimeRepository
        val calendar: Calendar = Calendar.getInstance(tr.localTimeZone)
        calendar.timeInMillis = tr.currentTimeMillis()
        return calendar
    }

    @JvmStatic
    fun newParameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType {
        // An empty argument list fails with IllegalArgumentException naming the raw type; the
        // owner type is always null.
        require(typeArguments.isNotEmpty()) { "Missing type arguments for $rawType" }
        return com.squareup.moshi.internal.Util.ParameterizedTypeImpl(null, rawType, *typeArguments)
    }

    /**
     * Only "mosaic" and "totem" in any letter case survive, lowercased with the default locale;
     * null or anything else falls back to "mosaic". Example: "TOTEM" gives "totem", and "grid"
     * gives "mosaic".
     */
    @JvmStatic
    fun sanitizeFolderDisplayMode(mode: String?): String {
        return if ("mosaic".equals(mode, ignoreCase = true) || "totem".equals(
                mode, ignoreCase = true
            )
        ) {
            mode!!.lowercase(Locale.getDefault())
        } else "mosaic"
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * getColdStartNumber sees the new value right away.
     */
    @JvmStatic
    fun setColdStartNumber(context: Context, nbColdStart: Int) {
        val sharePref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharePref.edit()
            .putInt(context.getString(R.string.app_cold_start_number_key), nbColdStart)
            .apply()
    }

    /**
     * Stores mode unsanitized; getFoldersDisplayMode cleans it up only when reading.
     */
    @JvmStatic
    fun setFoldersDisplayMode(context: Context, mode: String?) {
        val sharePref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharePref.edit()
            .putString(context.getString(R.string.settings_folders_display_mode_key), mode).apply()
        // The listener runs after apply, so reading the preference from inside the callback
        // already returns the new mode.
        if (sListener != null) {
            sListener!!.onFoldersDisplayModeChanged(context, mode)
        }
    }

    /**
     * Replaces any previous listener; null stops the change notifications from the setters.
     */
    @JvmStatic
    fun setListener(listener: Listener?) {
        sListener = listener
    }

    /**
     * Stores the flag, then notifies sListener in the same order as setFoldersDisplayMode.
     */
    @JvmStatic
    fun setPushNotification(context: Context, enabled: Boolean) {
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences.edit()
            .putBoolean(context.getString(R.string.settings_parameters_push_notification_key), enabled)
            .apply()
        if (sListener != null) {
            sListener!!.onPushNotificationChanged(context, enabled)
        }
    }

    /**
     * Stores the value as given; nothing here checks that it is a timestamp.
     */
    @JvmStatic
    fun setRatedTimestamp(context: Context, timestamp: Long) {
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences.edit()
            .putLong(context.getString(R.string.rating_timestamp_app_rated_key), timestamp).apply()
    }

    /**
     * Splits the 64-bit code into two ints in the same way as setVersionCode, under separate
     * rating keys.
     */
    @JvmStatic
    fun setRatedVersionCode(context: Context, versionCode: Long) {
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences.edit()
            .putInt(
                context.getString(R.string.rating_version_code_major_app_rated_key),
                (versionCode shr 32).toInt()
            )
            .putInt(
                context.getString(R.string.rating_version_code_app_rated_key),
                versionCode.toInt()
            )
            .apply()
    }

    /**
     * The upper 32 bits go to the major key, and toInt keeps only the lower 32 bits. Example:
     * 4294967301 stores major 1 and minor 5, which getVersionCode joins back.
     */
    @JvmStatic
    fun setVersionCode(context: Context, versionCode: Long) {
        val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPref.edit()
            .putInt(context.getString(R.string.settings_version_code_major), (versionCode shr 32).toInt())
            .putInt(context.getString(R.string.settings_version_code), versionCode.toInt())
            .apply()
    }

    /**
     * Applies a supplemental hash function to a given hashCode, which defends against poor quality
     * hash functions.
     */
    @JvmStatic
    fun smear(hashCode: Int): Int {
        val one = -862048943L
        val two = 461845907L
        return (two * Integer.rotateLeft((hashCode * one).toInt(), 15).toLong()).toInt()
    }

    /** Hash `value` using [.smear] on the hashCode of the value  */
    @JvmStatic
    fun smearedHash(value: Any?): Int {
        // A null value hashes as 0, and smear(0) is 0 because every step multiplies or rotates
        // zero.
        return smear(if (value == null) 0 else value.hashCode())
    }

    /**
     * Opens the Play Store, either at subscription management for productId in this package or,
     * with no productId, at this app's details page.
     */
    @JvmStatic
    fun startApplicationPlayStoreSkuActivity(context: Context, productId: String?) {
        val uri: Uri
        // Locale.US keeps the URL format the same whatever the device language.
        uri = if (productId != null) {
            Uri.parse(
                String.format(
                    Locale.US,
                    "https://play.google.com/store/account/subscriptions?sku=%1\$s&package=%2\$s", productId,
                    context.getPackageName()
                )
            )
        } else {
            Uri.parse(
                String.format(
                    Locale.US, "https://play.google.com/store/apps/details?id=%s",
                    context.getPackageName()
                )
            )
        }
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // setPackage limits the intent to the Play Store app, so no browser is offered as a
        // fallback.
        intent.setPackage("com.android.vending")
        // When the Play Store app is missing, the ActivityNotFoundException is swallowed and the
        // call does nothing.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Wraps `delegate` unless it is already wrapped; serializable delegates get a serializable
     * wrapper.
     */
    @JvmStatic
    fun <T> wrapSerializable(delegate: zzfo<T>): zzfo<T> {
        // A delegate that is already a zzfq or zzfp is returned as is, so repeated calls do not
        // stack wrappers.
        return if (delegate is zzfq<*>|| delegate is zzfp<*>) {
            delegate
        } else if (delegate is Serializable) {
            zzfp(delegate)
        } else {
            zzfq(delegate)
        }
    }

    /** Like [lenientFormat], but logs failing arguments through [Logger.logp].  */
    @JvmStatic
    fun lenientFormatLogged(template: String?, vararg args: Any?): String {
        // Same algorithm as lenientFormat; the only difference is that toString failures are
        // logged through logp with an explicit source class and method.
        @Suppress("UNCHECKED_CAST")
        val args = args as Array<Any?>
        var template: String? = template
        var i: Int

        // A null template becomes the text "null", so the !! uses below never see null.
        template = template.toString()

        i = 0
        while (i < args.size) {
            var arg: Any? = args[i]
            try {
                arg = arg.toString()
            } catch (e: Exception) {
                // Default toString() behavior - see Object.toString()
                val objectToString: String =
                    arg!!.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                // Logger is created inline with fixed name to avoid forcing Proguard to create another
                // class.
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for $objectToString", e
                    )
                arg = "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
            args[i] = arg
            i++
        }

        // start substituting the arguments into the '%s' placeholders
        val builder =
            StringBuilder(template!!.length + 16 * args.size)
        var templateStart = 0
        i = 0
        while (i < args.size) {
            val placeholderStart = template!!.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(args[i])
            templateStart = placeholderStart + 2
            i++
        }
        builder.append(template, templateStart, template!!.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.size) {
            builder.append(" [")
            builder.append(args[i++])
            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /** Like [lenientFormatLogged], but the template must not be null.  */
    @JvmStatic
    fun lenientFormatStringified(template: String, vararg args: Any?): String {
        // Same algorithm as lenientFormat, but the template parameter cannot be null.
        @Suppress("UNCHECKED_CAST")
        val args = args as Array<Any?>
        var i: Int

        i = 0
        while (i < args.size) {
            var arg: Any? = args[i]
            // Nulls are turned into "null" up front, so only non-null arguments ever reach
            // toString.
            if (arg == null) {
                arg = "null"
            } else {
                try {
                    arg = arg.toString()
                } catch (e: Exception) {
                    // Default toString() behavior - see Object.toString()
                    val objectToString: String =
                        arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    // Logger is created inline with fixed name to avoid forcing Proguard to create another
                    // class.
                    Logger.getLogger("com.google.common.base.Strings")
                        .logp(
                            Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for $objectToString", e
                        )
                    arg = "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
            args[i] = arg
            i++
        }

        // start substituting the arguments into the '%s' placeholders
        val builder =
            StringBuilder(template.length + 16 * args.size)
        var templateStart = 0
        i = 0
        while (i < args.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(args[i])
            templateStart = placeholderStart + 2
            i++
        }
        builder.append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.size) {
            builder.append(" [")
            builder.append(args[i++])
            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /** Returns a 32 bit hash of a string, and includes the length in the hash.  */
    @JvmStatic
    fun stringHash(s: String): Int {
        // Hashes the string's bytes in 4-byte little-endian blocks, mixes in the 1 to 3 leftover
        // bytes, then folds in the byte length and scrambles the bits. Example: "" has no blocks
        // and no tail, and every final step keeps 0, so the result is 0.
        var h1 = 0
        val b: ByteArray
        // UTF-8 bytes make the hash independent of the platform charset; the fallback uses the
        // default charset.
        b = try {
            s.toByteArray(charset("UTF-8"))
        } catch (noUtf8: UnsupportedEncodingException) {
            s.toByteArray()
        }
        // Clearing the low two bits rounds the length down to a multiple of 4. Example: "abcde"
        // has 5 bytes, so end is 4, one full block is mixed, and the byte at index 4 is handled by
        // case 1 below.
        val end = b.size and 0x3.inv()
        for (i in 0 until end step 4) {
            // Each byte is masked to 0..255 before shifting so sign extension cannot spill into
            // higher bits; the top byte needs no mask because shl 24 pushes the extra sign bits
            // out.
            var k1: Int =
                ((b[i].toInt() and 0xFF) or (b[i + 1].toInt() and 0xFF shl 8) or (b[i + 2].toInt() and 0xFF shl 16) or (b[i + 3].toInt() shl 24))
            k1 *= -0x3361d2af
            k1 = k1 shl 15 or (k1 ushr 17)
            k1 *= 0x1b873593
            h1 = h1 xor k1
            h1 = h1 shl 13 or (h1 ushr 19)
            h1 = h1 * 5 + -0x19ab949c
        }
        var k1 = 0
        // Leftover bytes are combined in the same little-endian order and mixed once; h1 is not
        // rotated afterwards, unlike in the block loop.
        when (b.size and 0x3) {
            3 -> {
                k1 = k1 xor (b[end + 2].toInt() and 0xFF shl 16).toInt()
                k1 = k1 xor (b[end + 1].toInt() and 0xFF shl 8).toInt()
                k1 = k1 xor (b[end].toInt() and 0xFF).toInt()
                k1 *= -0x3361d2af
                k1 = k1 shl 15 or (k1 ushr 17)
                k1 *= 0x1b873593
                h1 = h1 xor k1
            }
            2 -> {
                k1 = k1 xor (b[end + 1].toInt() and 0xFF shl 8).toInt()
                k1 = k1 xor (b[end].toInt() and 0xFF).toInt()
                k1 *= -0x3361d2af
                k1 = k1 shl 15 or (k1 ushr 17)
                k1 *= 0x1b873593
                h1 = h1 xor k1
            }
            1 -> {
                k1 = k1 xor (b[end].toInt() and 0xFF).toInt()
                k1 *= -0x3361d2af
                k1 = k1 shl 15 or (k1 ushr 17)
                k1 *= 0x1b873593
                h1 = h1 xor k1
            }
            0 -> {
            }
        }
        // Mixing in the byte length makes inputs that differ only by trailing zero bytes hash
        // differently.
        h1 = h1 xor b.size
        // The final xor-shift and multiply steps spread every input bit across the whole 32-bit
        // result.
        h1 = h1 xor (h1 ushr 16)
        h1 = h1 * -0x7a143595
        h1 = h1 xor (h1 ushr 13)
        h1 = h1 * -0x3d4d51cb
        h1 = h1 xor (h1 ushr 16)
        return h1
    }

    /**
     * Hash function for sets. Ensures that ordering of iteration doesn't affect hashcode.
     */
    @JvmStatic
    fun setHashCode(set: Set<*>?): Int {
        // Addition is commutative, so iteration order does not matter: {1, 2} and {2, 1} both give
        // 3. Null elements count as 0, overflow wraps, and a null set throws NullPointerException.
        var hash = 0
        for (element in set!!) {
            hash += element?.hashCode() ?: 0
        }
        return hash
    }

    /**
     * Splits the passed string by spaces and punctuation, identifies individual CJK characters and
     * splits them individually.
     *
     *
     * We do not define spaces and punctuation in the traditional computer definition, for
     * examples ASCII whitespace and punctionations. This is done to also catch the punctation used in
     * languages like Chinese and Japanese.
     *
     * @param s String which will be broken into pieces.
     * @param addApostrophe If true, apostrophe will be counted as a letter (i.e. not a separator in
     * the middle of the string).
     */
    @JvmStatic
    fun splitWords(s: String?, addApostrophe: Boolean): Array<String>? {
        // Walks the string by code point while i counts chars, so characters outside the BMP
        // advance by two. Example: "it's 東京" gives ["it's", "東", "京"] when addApostrophe is true,
        // and ["it", "s", "東", "京"] when it is false.
        if (s == null) {
            return null
        }
        var wordStart = 0
        var isInWord = false

        val output: ArrayList<String> = ArrayList<String>()
        val sArray: CharArray = s.toCharArray()
        val length: Int = s.length
        var i = 0
        while (i < length) {
            // codePointAt joins a surrogate pair into one code point; charCount says how many
            // chars to skip.
            val cp: Int = Character.codePointAt(sArray, i)
            val charCount: Int = Character.charCount(cp)
            val treatAsSeparateToken: Boolean
            // Letters from the CJK, kana and Hangul blocks, plus the two code point ranges listed,
            // each become a token of their own, because those scripts do not separate words with
            // spaces.
            treatAsSeparateToken = if (Character.isLetter(cp)) {
                val block: Character.UnicodeBlock = Character.UnicodeBlock.of(cp)
                block === Character.UnicodeBlock.BOPOMOFO || block === Character.UnicodeBlock.BOPOMOFO_EXTENDED || block === Character.UnicodeBlock.CJK_COMPATIBILITY || block === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || block === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT || block === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || block === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || block === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || block === Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS || block === Character.UnicodeBlock.HANGUL_JAMO || block === Character.UnicodeBlock.HANGUL_SYLLABLES || block === Character.UnicodeBlock.HIRAGANA || block === Character.UnicodeBlock.KATAKANA || block === Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS || cp in 0xff66..0xff9d || cp in 0xffa1..0xffdc
            } else {
                false
            }
            // Any word in progress is emitted before the single-character token, so the output
            // order follows the input.
            if (treatAsSeparateToken) {
                if (isInWord) {
                    output.add(String(sArray, wordStart, i - wordStart))
                    isInWord = false
                }
                output.add(String(sArray, i, charCount))
            } else if (Character.isLetterOrDigit(cp)
                || Character.getType(cp) == Character.NON_SPACING_MARK.toInt()
                || Character.getType(cp) == Character.COMBINING_SPACING_MARK.toInt()) {
                // Letters, digits and combining marks extend a word; a mark can also start one, so
                // accents stay attached to the letters they follow.
                if (!isInWord) {
                    wordStart = i
                    isInWord = true
                }
            } else if (addApostrophe && Character.charCount(cp) == 1 && Character.toChars(cp)
                    .get(0) == '\''
            ) {
                if (!isInWord) {
                    wordStart = i
                    isInWord = true
                }
            } else if (isInWord) {
                // Any other character, such as a space or punctuation, ends the current word and
                // is itself dropped.
                output.add(String(sArray, wordStart, i - wordStart))
                isInWord = false
            }
            i += charCount
        }
        // A word that runs to the end of the string is added here, since no separator follows to
        // emit it.
        if (isInWord) {
            output.add(String(sArray, wordStart, i - wordStart))
        }
        return output.toTypedArray()
    }

    /**
     * Copies data from the specified input stream to the specified output stream, returning the
     * number of bytes copied.
     *
     * @param from The stream to copy from.
     * @param to The stream to copy to.
     * @param closeStreams Whether to close the streams on completion of the bytes being copied.
     * @throws IOException if an error occurs in any of the read or write operations.
     */
    @Deprecated("")
    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(
        from: InputStream, to: OutputStream?,
        closeStreams: Boolean
    ): Long {
        // Counts the bytes written so far; a read error propagates with nothing returned, and the
        // count is lost.
        var copied: Long
        copied = 0
        try {
            // A 1 KiB buffer keeps memory use fixed whatever the stream length.
            val buffer =
                ByteArray(1024)
            var bytesRead: Int
            // read returns -1 only at end of stream; a read of 0 bytes just loops again.
            while (from.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
                to!!.write(buffer, 0, bytesRead)
                copied += bytesRead.toLong()
            }
        } finally {
            // Closing happens in finally, so both streams are closed even after a failure, and
            // errors from close are ignored so they cannot hide the original exception.
            if (closeStreams) {
                try {
                    from.close()
                } catch (e: IOException) {
                }
                if (to != null) {
                    try {
                        to.close()
                    } catch (e: IOException) {
                    }
                }
            }
        }
        return copied
    }
}
