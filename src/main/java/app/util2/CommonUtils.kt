package app.util2

import android.content.Context
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.activity.p_2
import androidx.appcompat.widget.WithHint
import com.facebook.LoggingBehavior
import com.facebook.appevents.internal.HashUtils
import com.facebook.internal.Logger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.security.CertificateUtil
import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Bookmark
import com.obnomex.component.layout.model.Icon
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Target
import f1.n_2
import h0.u_2
import itemtraits.HasActions
import itemtraits.HasBookmark
import itemtraits.HasIcons
import itemtraits.HasItemList
import itemtraits.HasTitle
import itemtraits.TargetChecks
import java.io.Serializable
import java.util.Locale
import s.a1_2
import s.c1_2
import player.layout.g0_2
import player.layout.o0_2
import player.layout.t0_2
import player.layout.t_2
import player.layout.z0_2
import com.facebook.appevents.InternalAppEventsLogger

public class CommonUtils : io.ktor.client.engine.HttpClientEngineFactory<io.ktor.client.engine.okhttp.OkHttpConfig> {

    public fun logClockSkew() {
        // If CrashShieldHandler.isObjectCrashing reports this owner, the method does nothing. Any
        // Throwable is handed to CrashShieldHandler.handleThrowable instead of being thrown.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            Logger.Companion.log(LoggingBehavior.APP_EVENTS, "ed.l", "Clock skew detected")
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    public fun getPackageChecksum(context: Context): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            val packageManager = context.packageManager
            // The cache key includes versionName, so a new app version recomputes the checksum.
            // Only a 32-character cached value is reused.
            val cacheKey = "PCKGCHKSUM;" + packageManager.getPackageInfo(context.packageName, 0).versionName
            val sharedPrefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
            var checksum = sharedPrefs.getString(cacheKey, null)
            if (checksum != null && checksum.length == 32) return checksum
            checksum = HashUtils.computeChecksumWithPackageManager(context, null)
            if (checksum == null) {
                val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
                checksum = HashUtils.computeChecksum(applicationInfo.sourceDir)
            }
            // A null checksum removes the key, so the next call tries again.
            sharedPrefs.edit().putString(cacheKey, checksum).apply()
            return checksum
        } catch (e: Exception) {
            return null
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
        return null
    }

    override fun create(block: (io.ktor.client.engine.okhttp.OkHttpConfig) -> Unit): io.ktor.client.engine.HttpClientEngine {
        val builder = io.ktor.client.engine.okhttp.OkHttpConfig()
        block(builder)
        return io.ktor.client.engine.okhttp.OkHttpEngine(builder)
    }

    public companion object {

        @JvmField
        public val INSTANCE: CommonUtils = CommonUtils()

        // Upper bounds, in milliseconds, of the buckets for the time between sessions
        @JvmField
        public val sessionIntervals: LongArray = longArrayOf(
            1000L * 60 * 5, // 5 mins
            1000L * 60 * 15, // 15 mins
            1000L * 60 * 30, // 30 mins
            1000L * 60 * 60 * 1, // 1 hour
            1000L * 60 * 60 * 6, // 6 hours
            1000L * 60 * 60 * 12, // 12 hours
            1000L * 60 * 60 * 24, // 1 day
            1000L * 60 * 60 * 24 * 2, // 2 days
            1000L * 60 * 60 * 24 * 3, // 3 days
            1000L * 60 * 60 * 24 * 7, // 1 week
            1000L * 60 * 60 * 24 * 14, // 2 weeks
            1000L * 60 * 60 * 24 * 21, // 3 weeks
            1000L * 60 * 60 * 24 * 28, // 4 weeks
            1000L * 60 * 60 * 24 * 60, // 2 months
            1000L * 60 * 60 * 24 * 90, // 3 months
            1000L * 60 * 60 * 24 * 120, // 4 months
            1000L * 60 * 60 * 24 * 150, // 5 months
            1000L * 60 * 60 * 24 * 180, // 6 months
            1000L * 60 * 60 * 24 * 365 // 1 year
        )

        @JvmField
        public val DEFAULT: CommonUtils = CommonUtils()

        @JvmStatic
        public fun logActivateApp(activityName: String, appId: String?, context: Context) {
            if (CrashShieldHandler.isObjectCrashing(CommonUtils::class.java)) {
                return
            }
            try {
                val params = Bundle()
                params.putString("fb_mobile_launch_source", "Unclassified")
                // The checksum may be null, and it is stored as null.
                params.putString("fb_mobile_pckg_fp", INSTANCE.getPackageChecksum(context))
                params.putString("fb_mobile_app_cert_hash", CertificateUtil.getCertificateHash(context))

                val eventsLogger = InternalAppEventsLogger(activityName, appId, null)
                eventsLogger.logEvent("fb_mobile_activate_app", params)

                // Unless the flush behavior is EXPLICIT_ONLY, the flush runs under its own guard, and a
                // failure is reported against the logger's implementation.
                if (com.facebook.appevents.AppEventsLoggerImpl.getFlushBehavior() != com.facebook.appevents.AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) {
                    val loggerImpl = eventsLogger.a
                    if (!CrashShieldHandler.isObjectCrashing(loggerImpl)) {
                        try {
                            com.facebook.appevents.AppEventQueue.flush(com.facebook.appevents.FlushReason.EXPLICIT)
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, loggerImpl)
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, CommonUtils::class.java)
            }
        }

        @JvmStatic
        public fun logDeactivateApp(activityName: String, sessionInfo: k_2?, appId: String?) {
            if (CrashShieldHandler.isObjectCrashing(CommonUtils::class.java)) {
                return
            }
            try {
                if (sessionInfo == null) {
                    return
                }

                val suspendTime = if (sessionInfo.b != null) sessionInfo.b else 0L
                var eventTime = if (suspendTime != null) { suspendTime
                } else {
                    val time = if (sessionInfo.e != null) sessionInfo.e else 0L
                    0L - time!!
                }
                // A negative gap is logged as clock skew and clamped to zero, which puts it in
                // bucket 0.
                if (eventTime < 0) {
                    INSTANCE.logClockSkew()
                    eventTime = 0
                }

                var desiredResumeTime = 0L
                if (sessionInfo.d != null) {
                    desiredResumeTime = if (sessionInfo.e != null) checkNotNull(sessionInfo.e) - sessionInfo.d!!
                    else
                        0
                }
                if (desiredResumeTime < 0) {
                    INSTANCE.logClockSkew()
                    desiredResumeTime = 0
                }

                val params = Bundle()
                params.putInt("fb_mobile_app_interruptions", sessionInfo.a)
                params.putString(
                        "fb_mobile_time_between_sessions",
                        String.format(Locale.ROOT, "session_quanta_%d", getQuantaIndex(eventTime)))
                params.putString(
                        "fb_mobile_launch_source",
                        if (sessionInfo.c != null) sessionInfo.c.toString() else "Unclassified")

                val timeStamp = if (sessionInfo.e != null) sessionInfo.e else 0L
                // Integer division truncates, so 1500 ms becomes 1. A missing e gives 0.
                params.putLong("_logTime", timeStamp!! / 1000)
                val eventsLogger = InternalAppEventsLogger(activityName, appId, null)
                eventsLogger.logEvent("fb_mobile_deactivate_app", desiredResumeTime.toDouble() / 1000, params)
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, CommonUtils::class.java)
            }
        }

        /**
         * Returns the first bucket whose bound is at least the gap, so bounds are inclusive. A
         * 10-minute gap (600000 ms) is above 300000 and at most 900000, giving 1. Zero or negative
         * gives 0, and anything over a year gives 19, one past the last bucket.
         */
        private fun getQuantaIndex(timeBetweenSessions: Long): Int {
            if (CrashShieldHandler.isObjectCrashing(CommonUtils::class.java)) {
                return 0
            }
            try {
                var quantaIndex = 0
                // The size test comes first so the index never reads past the array.
                while (quantaIndex < sessionIntervals.size && sessionIntervals[quantaIndex] < timeBetweenSessions) {
                    ++quantaIndex
                }
                return quantaIndex
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, CommonUtils::class.java)
            }
            return 0
        }

        @JvmStatic
        public fun applyHintText(connection: InputConnection?, outAttrs: EditorInfo, view: View): InputConnection? {
            // The hint is filled only when there is a connection and the editor has no hint. The
            // nearest WithHint ancestor wins even if its hint is null, and the connection is
            // returned unchanged.
            if (connection != null && outAttrs.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    if (parent is WithHint) {
                        val toolbarHint = parent.hint
                        outAttrs.hintText = toolbarHint
                        break
                    }
                    parent = parent.parent
                }
            }
            return connection
        }

        @JvmStatic
        public fun isEquivalentPair(first: a1_2?, second: a1_2?): Boolean {
            if (first != null) {
                return if (first is c1_2 && second is c1_2) {
                    if (!(first.b != null && first.c?.a() == true) || first == second || first.c == second.c) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            return true
        }

        @JvmStatic
        public fun findCoordinator(node: u0.f_2, layer: Int): o0_2 {
            var coordinator = node.l().t!!
            // The step to v happens only when the found coordinator's g0() is the node itself and
            // p_2.B(layer) holds.
            if (coordinator.g0() === node && p_2.B(layer)) {
                coordinator = coordinator.v!!
            }
            return coordinator
        }

        @JvmStatic
        public fun getInnerCoordinator(f_: u0.f_2): t_2 {
            val coordinator = f_.l().t!!
            return coordinator.u
        }

        @JvmStatic
        public fun getInnerModifier(f_: u0.f_2): t0_2 {
            // This throws NullPointerException when the inner coordinator has no v.
            val modifier = getInnerCoordinator(f_).v!!
            return modifier
        }

        /**
         * Turns the 3x3 row-major values of the Matrix into a 4x4 column-major array with z left
         * as identity, so f needs at least 16 entries. The translation values m3 and m6 land in
         * f[12] and f[13], and the third row goes to the w row.
         */
        @JvmStatic
        public fun setFromMatrix(f: FloatArray, matrix: Matrix) {
            matrix.getValues(f)

            // All nine values are read into locals before any write, because the source and the
            // result share the same array and later reads would otherwise see overwritten entries.
            val m1 = f[0]
            val m2 = f[1]
            val m3 = f[2]
            val m4 = f[3]
            val m5 = f[4]
            val m6 = f[5]
            val m7 = f[6]
            val m8 = f[7]
            val m9 = f[8]

            f[0] = m1
            f[1] = m4
            f[2] = 0f
            f[3] = m7

            f[4] = m2
            f[5] = m5
            f[6] = 0f
            f[7] = m8

            f[8] = 0f
            f[9] = 0f
            f[10] = 1f
            f[11] = 0f

            f[12] = m3
            f[13] = m6
            f[14] = 0f
            f[15] = m9
        }

        @JvmStatic
        public fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toBits().toLong()
            val v2 = val2.toBits().toLong()
            // The mask is needed because a negative bit pattern sign-extends in toLong and would
            // overwrite the high half. For example, packFloats(1f, 2f) gives 0x3F800000_40000000,
            // with val1 in the high 32 bits.
            return (v1 shl 32) or (v2 and 0xFFFFFFFF)
        }

        @JvmStatic
        public fun createDensity(context: Context): m1.b_2 {
            val density = context.resources.displayMetrics.density
            val fontScale = context.resources.configuration.fontScale
            return m1.c_2(density, fontScale)
        }

        @JvmStatic
        public fun collectChildNodes(e: t.e_2, c_: c0.c_2.c_3) {
            val coordinator = getInnerCoordinator(c_).j()
            // Children go to e.b in reverse index order, and q of 0 passes none.
            var index = coordinator.q - 1
            if (index >= 0) {
                val nodes = coordinator.o
                do {
                    val child = nodes[index] as t_2
                    e.b(child.O.e)
                    index--
                } while (index >= 0)
            }
        }

        @JvmStatic
        public fun calculateAlignmentLine(g0_: g0_2, a_: s0.a_2): Int {
            val child = g0_.K()
            checkNotNull(child) { "Child of $g0_ cannot be null when calculating alignment line" }
            // A cached entry is used as is, and a null entry there means Int.MIN_VALUE.
            return if (g0_.O().a().containsKey(a_)) {
                (g0_.O().a()[a_] as Int?) ?: Int.MIN_VALUE
            } else {
                val l = child.J(a_)
                // Int.MIN_VALUE means no line. The s and t flags are set only around g0_.S() and
                // then cleared.
                if (l != Int.MIN_VALUE) {
                    child.s = true
                    g0_.t = true
                    g0_.S()
                    child.s = false
                    g0_.t = false

                    when (a_) {
                        is s0.e_2 -> m1.f_2.b(child.Q()) + l
                        else -> l + (child.Q() shr 32).toInt()
                    }
                } else
                    Int.MIN_VALUE
            }
        }

        @JvmStatic
        public fun swap(currIndexs: IntArray, a: Int, b: Int) {
            val temp = currIndexs[a]
            currIndexs[a] = currIndexs[b]
            currIndexs[b] = temp
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        public fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
            val dataBundle = Bundle(pairs.size)
            for (element in pairs) {
                val key = element.first
                // Branch order decides the put. CharSequence is tested before Parcelable, and
                // Serializable is tested after the typed cases, because boxed primitives and
                // arrays are Serializable too. A null value is stored as a null String.
                when (val value = element.second) {
                    null -> dataBundle.putString(key, null)
                    is Boolean -> dataBundle.putBoolean(key, value)
                    is Byte -> dataBundle.putByte(key, value)
                    is Char -> dataBundle.putChar(key, value)
                    is Double -> dataBundle.putDouble(key, value)
                    is Float -> dataBundle.putFloat(key, value)
                    is Int -> dataBundle.putInt(key, value)
                    is Long -> dataBundle.putLong(key, value)
                    is Short -> dataBundle.putShort(key, value)
                    is Bundle -> dataBundle.putBundle(key, value)
                    is CharSequence -> dataBundle.putCharSequence(key, value)
                    is Parcelable -> dataBundle.putParcelable(key, value)
                    is BooleanArray -> dataBundle.putBooleanArray(key, value)
                    is ByteArray -> dataBundle.putByteArray(key, value)
                    is CharArray -> dataBundle.putCharArray(key, value)
                    is DoubleArray -> dataBundle.putDoubleArray(key, value)
                    is FloatArray -> dataBundle.putFloatArray(key, value)
                    is IntArray -> dataBundle.putIntArray(key, value)
                    is LongArray -> dataBundle.putLongArray(key, value)
                    is ShortArray -> dataBundle.putShortArray(key, value)
                    is Array<*> -> {
                        val componentType = value.javaClass.componentType!!
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) -> {
                                dataBundle.putParcelableArray(key, value as Array<Parcelable>)
                            }
                            // String is tested before CharSequence so String[] keeps its own type.
                            // Other Serializable element types store the whole array with
                            // putSerializable.
                            String::class.java.isAssignableFrom(componentType) -> {
                                dataBundle.putStringArray(key, value as Array<String>)
                            }
                            CharSequence::class.java.isAssignableFrom(componentType) -> {
                                dataBundle.putCharSequenceArray(key, value as Array<CharSequence>)
                            }
                            Serializable::class.java.isAssignableFrom(componentType) -> {
                                dataBundle.putSerializable(key, value as Serializable)
                            }
                            else -> {
                                val valueType = componentType.canonicalName
                                // Unsupported types throw and name the offending key.
                                throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
                            }
                        }
                    }
                    is Serializable -> dataBundle.putSerializable(key, value)
                    is IBinder -> dataBundle.putBinder(key, value)
                    is Size -> dataBundle.putSize(key, value)
                    is SizeF -> dataBundle.putSizeF(key, value)
                    else -> {
                        val valueType = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                    }
                }
            }
            return dataBundle
        }

        @JvmStatic
        public fun mergeSemanticsConfig(z0_: z0_2): y0.k_2 {
            // Only when the start node has bit 8 set in q does the loop look for the first node in
            // the chain with bit 8 set in p.
            val semanticsElement = z0_.l().s?.takeIf { it.q and 8 != 0 }?.let {
                var node: c0.c_2.c_3? = it
                while (node != null) {
                    if (node.p and 8 != 0)
                        break
                    node = node.s
                }
                node
            } as? z0_2
            if (semanticsElement != null && !z0_.h().q) {
                val result = z0_.h().f()
                val other = mergeSemanticsConfig(semanticsElement)
                if (other.p) {
                    result.p = true
                }
                if (other.q) {
                    result.q = true
                }

                // Keys already in result win. For y0.a_2 entries, each null label or action is
                // filled from the other entry.
                for ((key, value) in other.o.entries) {
                    if (!result.o.containsKey(key)) {
                        result.o[key] = value
                    } else if (value is y0.a_2<*>) {
                        val o_ = result.o[key] as y0.a_2<*>
                        val label = o_.a ?: value.a
                        val action = o_.b ?: value.b
                        result.o[key] = y0.a_2(label, action)
                    }
                }
                return result
            }
            return z0_.h()
        }

        @JvmStatic
        public fun rememberComposableLambda(composer: s.f_2, key: Int, block: Any): y.a_2 {
            // i(key) and n() must stay paired. A stored y.b_2 is reused unless the slot holds
            // s.f_2.a_2.b, and the block is always replaced with the latest one.
            composer.i(key)
            var result = composer.j()
            if (result === s.f_2.a_2.b) {
                result = y.b_2(key, true)
                composer.f(result)
            }
            (result as y.b_2).j(block)
            composer.n()
            return result
        }

        @JvmStatic
        public fun createImageLoader(context: Context): f1.m_2.b_2 {
            return n_2(f1.b_2(context), f1.e_2.a(context))
        }

        @JvmStatic
        public fun writeRectValues(l: Int, t: Int, r: Int, b: Int, isRtl: Boolean, dst: IntArray) {
            dst[0] = l
            dst[1] = t
            dst[2] = r
            dst[3] = b
            // dst needs at least five entries, and index 4 is 1 for RTL, otherwise 0.
            dst[4] = if (isRtl) 1 else 0
        }

        @JvmStatic
        public fun hasDownloadAction(item: Item): Boolean {
            // True when any action has a supported target other than Target.Download. A null entry
            // passes a null target to TargetChecks.isSupported.
            return getActions(item).firstOrNull {
                val action = it as Action?
                TargetChecks.isSupported(action?.target) && action?.target !is Target.Download
            } != null
        }

        @JvmStatic
        public fun getUnitTypeCode(value: Long): Int {
            val type = m1.i_2.b(value)
            // The result is 0 for m1.j_2.c, 1 for m1.j_2.d, and 2 for anything else.
            return if (m1.j_2.a(type, m1.j_2.c)) {
                0
            } else if (m1.j_2.a(type, m1.j_2.d)) {
                1
            } else {
                2
            }
        }

        @JvmStatic
        public fun isFeatureEnabled(features: String): Boolean {
            val allFeatures = HashSet<j4.a_2>()
            allFeatures.addAll(j4.d_2.values())

            val featureHashSet: HashSet<j4.a_2> = HashSet<j4.a_2>()
            for (value in allFeatures) {
                if (value.b() == features) {
                    featureHashSet.add(value)
                }
            }

            // An unknown name throws rather than returning false. The result is true if any
            // matching value's a() is true.
            if (featureHashSet.isEmpty()) {
                throw RuntimeException("Unknown feature $features")
            }

            var result = false
            for (value in featureHashSet) {
                if (value.a()) {
                    result = true
                    break
                }
            }
            return result
        }

        @JvmStatic
        public fun hitTestPoint(coordinates: u_2, x: Float, y: Float): Boolean {
            // This tests a 0.01-wide square centered on the point.
            val rect = g0.d_2(x - 0.005f, y - 0.005f, x + 0.005f, y + 0.005f)

            val dst = pc.b_2.c() as h0.d_2
            dst.d(rect)

            val result = pc.b_2.c() as h0.d_2
            result.e(coordinates, dst, h0.w_2.b)
            // isEmpty is read before both pooled objects are released with a().
            val empty = result.isEmpty
            result.a()
            dst.a()
            return !empty
        }

        @JvmStatic
        public fun isPointInEllipse(x: Float, y: Float, size: Long, centerX: Float, centerY: Float): Boolean {
            val x2 = (x - centerX).let { it * it }

            val y2 = (y - centerY).let { it * it }

            val r1 = size.let { g0.a_2.b(it) * g0.a_2.b(it) }

            val r2 = size.let { g0.a_2.c(it) * g0.a_2.c(it) }

            // The values from g0.a_2.b and g0.a_2.c act as the semi-axes, and points on the
            // boundary count as inside. With semi-axes 2 and 1, a point 2 to the right of the
            // center gives 4/4 + 0 = 1, which is true. A zero semi-axis gives Infinity or NaN, so
            // the result is false.
            return x2 / r1 + y2 / r2 <= 1
        }

        @JvmStatic
        public fun getBitMaskOne(shift: Int): Int {
            // shl binds looser than +, so the shift is (shift % 10) * 3 + 1. For example, shift 2
            // gives 1 shl 7 = 128 and getBitMaskTwo(2) gives 256. Slots are 3 bits wide from bit 1
            // and repeat every 10.
            return 1 shl ((shift % 10) * 3) + 1
        }

        @JvmStatic
        public fun composableLambda(key: Int, tracked: Boolean, block: Any): y.a_2 {
            val result = y.b_2(key, tracked)
            result.j(block)
            return result
        }

        @JvmStatic
        public fun getBitMaskTwo(shift: Int): Int {
            return 2 shl ((shift % 10) * 3) + 1
        }

        @JvmStatic
        public fun getItemList(item: Item): List<*> {
            val withList = item as? HasItemList
            return withList?.itemList() ?: emptyList<Any>()
        }

        @JvmStatic
        public fun getBookmark(item: Item): Bookmark? {
            return (item as? HasBookmark)?.bookmark()
        }

        @JvmStatic
        public fun getItemDescription(item: Item): String? {
            return (item as? HasTitle)?.description()
        }

        @JvmStatic
        public fun getIconAt(item: Item, index: Int): Icon? {
            // An index out of range, or an item without icons, gives null.
            return (item as? HasIcons)?.icons()?.getOrNull(index)
        }

        @JvmStatic
        public fun getActions(item: Item): List<*> {
            return (item as? HasActions)?.actions() ?: emptyList<Any>()
        }

        @JvmStatic
        public fun getItemTitle(item: Item): String? {
            return (item as? HasTitle)?.getTitle()
        }

        @JvmStatic
        public fun getFontHeight(fm: Paint.FontMetricsInt): Int {
            // ascent is negative, so ascent -20 and descent 5 give 25.
            return fm.descent - fm.ascent
        }
    }
}
