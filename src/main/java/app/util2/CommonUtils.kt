/*
 * Serves as a Ktor engine factory that builds OkHttp engines, and its companion holds static
 * helpers for app-event logging, Compose nodes, semantics and composition, Bundle building,
 * geometry, bit packing and item-trait lookups. The app-event methods share one guard pattern:
 * each first asks CrashShieldHandler whether its owner is flagged and, if so, returns a default;
 * otherwise it runs its body and hands any Throwable to handleThrowable instead of rethrowing.
 * logDeactivateApp turns session timestamps into durations and buckets the gap between sessions
 * through getQuantaIndex and the ascending sessionIntervals table. The companion logging functions
 * call instance methods through the shared INSTANCE, while the remaining helpers keep no state.
 */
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
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.webkit.internal.ConditionallySupportedFeature
import androidx.webkit.internal.WebViewFeatureInternal
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.geometry.CornerRadius
import itemtraits.HasActions
import itemtraits.HasBookmark
import itemtraits.HasIcons
import itemtraits.HasItemList
import itemtraits.HasTitle
import itemtraits.TargetChecks
import java.io.Serializable
import java.util.Locale
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.ui.node.LookaheadCapablePlaceable
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.Owner
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.SemanticsModifierNode
import com.facebook.appevents.InternalAppEventsLogger

/**
 * Instances hold no fields of their own, so INSTANCE and DEFAULT differ only as the owner objects
 * that crash-shield checks are keyed on.
 */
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

    /**
     * Looks up a checksum for the running package, first in the app-event preferences file and
     * then by computing it, and writes the result back under the same key. Any Exception yields
     * null without reaching the crash shield, because that catch comes before the Throwable one.
     * Other Throwables go to handleThrowable, and the method also returns null.
     */
    public fun getPackageChecksum(context: Context): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            val packageManager = context.packageManager
            // The key embeds versionName, so an upgraded app misses the old entry and recomputes.
            // For versionName "1.2" the key is "PCKGCHKSUM;1.2", and a null versionName is
            // concatenated as the text "null".
            val cacheKey = "PCKGCHKSUM;" + packageManager.getPackageInfo(context.packageName, 0).versionName
            val sharedPrefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
            var checksum = sharedPrefs.getString(cacheKey, null)
            // Only a cached value of exactly 32 characters is returned. A shorter, longer or
            // missing entry falls through to recomputation and is then overwritten.
            if (checksum != null && checksum.length == 32) return checksum
            // The package-manager route is tried first, and only when it gives null is the
            // checksum computed from the APK path in sourceDir.
            checksum = HashUtils.computeChecksumWithPackageManager(context, null)
            if (checksum == null) {
                val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
                checksum = HashUtils.computeChecksum(applicationInfo.sourceDir)
            }
            // apply() writes asynchronously, so the value is returned before the preference file
            // is necessarily updated on disk.
            sharedPrefs.edit().putString(cacheKey, checksum).apply()
            return checksum
        } catch (e: Exception) {
            return null
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
        return null
    }

    /**
     * Each call builds a fresh OkHttpConfig and lets block change it before the engine is
     * constructed, so the engine is created from the already configured settings and no config
     * object is shared between engines.
     */
    override fun create(block: (io.ktor.client.engine.okhttp.OkHttpConfig) -> Unit): io.ktor.client.engine.HttpClientEngine {
        val builder = io.ktor.client.engine.okhttp.OkHttpConfig()
        block(builder)
        return io.ktor.client.engine.okhttp.OkHttpEngine(builder)
    }

    public companion object {

        /**
         * Shared instance through which the companion functions call logClockSkew and
         * getPackageChecksum, so crash-shield state for those calls is tracked against this one
         * object.
         */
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

        /**
         * A second instance, separate from INSTANCE. The companion functions shown here go through
         * INSTANCE, so a crash-shield flag raised on one object does not affect the other.
         */
        @JvmField
        public val DEFAULT: CommonUtils = CommonUtils()

        /**
         * Logs the activate-app event with a fixed launch source, the package checksum and the
         * signing certificate hash. The checksum is null when it cannot be computed, and putString
         * then receives null. A new InternalAppEventsLogger is built for each call. Throwables
         * outside the flush are reported with CommonUtils as owner.
         */
        @JvmStatic
        public fun logActivateApp(activityName: String, appId: String?, context: Context) {
            if (CrashShieldHandler.isObjectCrashing(CommonUtils::class.java)) {
                return
            }
            try {
                val params = Bundle()
                params.putString("fb_mobile_launch_source", "Unclassified")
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

        /**
         * Logs the deactivate-app event for a finished session, and a null sessionInfo logs
         * nothing. It derives two durations: the gap since the last event, which picks the
         * session_quanta bucket, and the session length from start to last event, which becomes
         * the event's value in seconds. Each is clamped to 0 after logClockSkew when it comes out
         * negative.
         */
        @JvmStatic
        public fun logDeactivateApp(activityName: String, sessionInfo: com.facebook.appevents.internal.SessionInfo?, appId: String?) {
            if (CrashShieldHandler.isObjectCrashing(CommonUtils::class.java)) {
                return
            }
            try {
                if (sessionInfo == null) {
                    return
                }

                // With diskRestoreTime 10,000 and sessionLastEventTime 4,000 the gap is 6,000 ms,
                // which lands in bucket 0. When diskRestoreTime is null, suspendTime is 0L, so any
                // positive last event time makes the gap negative, and it is clamped below.
                val suspendTime = if (sessionInfo.diskRestoreTime != null) sessionInfo.diskRestoreTime else 0L
                var eventTime = if (suspendTime != null) { suspendTime - (sessionInfo.sessionLastEventTime ?: 0L)
                } else {
                    val time = if (sessionInfo.sessionLastEventTime != null) sessionInfo.sessionLastEventTime else 0L
                    0L - time!!
                }
                if (eventTime < 0) {
                    INSTANCE.logClockSkew()
                    eventTime = 0
                }

                // Session length is sessionLastEventTime minus sessionStartTime and stays 0 when
                // either is null. A start of 1,000 and a last event of 4,000 give 3,000 ms.
                var desiredResumeTime = 0L
                if (sessionInfo.sessionStartTime != null) {
                    desiredResumeTime = if (sessionInfo.sessionLastEventTime != null) checkNotNull(sessionInfo.sessionLastEventTime) - sessionInfo.sessionStartTime!!
                    else
                        0
                }
                if (desiredResumeTime < 0) {
                    INSTANCE.logClockSkew()
                    desiredResumeTime = 0
                }

                val params = Bundle()
                // A 20-minute gap produces the text "session_quanta_2". Locale.ROOT keeps the
                // digits ASCII whatever the device locale is.
                params.putInt("fb_mobile_app_interruptions", sessionInfo.interruptionCount)
                params.putString(
                        "fb_mobile_time_between_sessions",
                        String.format(Locale.ROOT, "session_quanta_%d", getQuantaIndex(eventTime)))
                params.putString(
                        "fb_mobile_launch_source",
                        if (sessionInfo.sourceApplicationInfo != null) sessionInfo.sourceApplicationInfo.toString() else "Unclassified")

                val timeStamp = if (sessionInfo.sessionLastEventTime != null) sessionInfo.sessionLastEventTime else 0L
                // Integer division truncates, so 1500 ms becomes 1. A missing sessionLastEventTime gives 0.
                params.putLong("_logTime", timeStamp!! / 1000)
                val eventsLogger = InternalAppEventsLogger(activityName, appId, null)
                // The value is seconds as a Double, so 3,000 ms becomes 3.0 and 1,500 ms becomes
                // 1.5, unlike the truncated _logTime above.
                eventsLogger.logEvent("fb_mobile_deactivate_app", desiredResumeTime.toDouble() / 1000, params)
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, CommonUtils::class.java)
            }
        }

        /**
         * Returns the index of the first bound in sessionIntervals that is not less than the gap,
         * so the table must stay in ascending order. Exactly 5 minutes (300,000 ms) gives 0.
         * Twenty minutes (1,200,000 ms) passes 300,000 and 900,000 and stops at 1,800,000 for
         * index 2. Zero or negative gaps give 0, and anything above one year gives 19, one past
         * the last index. A guarded or failed call also returns 0.
         */
        private fun getQuantaIndex(timeBetweenSessions: Long): Int {
            if (CrashShieldHandler.isObjectCrashing(CommonUtils::class.java)) {
                return 0
            }
            try {
                var quantaIndex = 0
                while (quantaIndex < sessionIntervals.size && sessionIntervals[quantaIndex] < timeBetweenSessions) {
                    ++quantaIndex
                }
                return quantaIndex
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, CommonUtils::class.java)
            }
            return 0
        }

        /**
         * Fills an empty hint from the nearest ancestor that implements WithHint, walking up
         * through View parents and stopping at the first parent that is not a View. A null
         * connection or an existing hint leaves outAttrs untouched. The connection is returned
         * unchanged.
         */
        @JvmStatic
        public fun applyHintText(connection: InputConnection?, outAttrs: EditorInfo, view: View): InputConnection? {
            if (connection != null && outAttrs.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    if (parent is WithHint) {
                        val toolbarHint = parent.hint
                        // Only the first WithHint ancestor is used, even when its hint is null,
                        // because the loop breaks right after the assignment.
                        outAttrs.hintText = toolbarHint
                        break
                    }
                    parent = parent.parent
                }
            }
            return connection
        }

        /**
         * A null first scope counts as equivalent to anything, including null. Otherwise both must
         * be RecomposeScopeImpl, so a null or other second scope gives false. After that, an
         * invalid first scope, equal scopes or a shared anchor give true.
         */
        @JvmStatic
        public fun isEquivalentPair(first: RecomposeScope?, second: RecomposeScope?): Boolean {
            if (first != null) {
                return if (first is RecomposeScopeImpl && second is RecomposeScopeImpl) {
                    if (!first.valid || first == second || first.anchor == second.anchor) {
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

        /**
         * The !! throws NullPointerException when the node has no coordinator yet.
         */
        @JvmStatic
        public fun findCoordinator(node: androidx.compose.ui.node.DelegatableNode, layer: Int): NodeCoordinator {
            var coordinator = node.node.coordinator!!
            // The step to wrapped happens only when the found coordinator's tail is the node itself and
            // the layer's kind includes the node in the traversal: its mask holds the LayoutAware
            // kind bit (1 shl 7).
            if (coordinator.tail === node && (layer and (1 shl 7)) != 0) {
                coordinator = coordinator.wrapped!!
            }
            return coordinator
        }

        /**
         * Returns the LayoutNode that owns the node's coordinator. The !! throws
         * NullPointerException while the node has no coordinator.
         */
        @JvmStatic
        public fun getInnerCoordinator(f_: androidx.compose.ui.node.DelegatableNode): LayoutNode {
            val coordinator = f_.node.coordinator!!
            return coordinator.layoutNode
        }

        @JvmStatic
        public fun getInnerModifier(f_: androidx.compose.ui.node.DelegatableNode): Owner {
            // This throws NullPointerException when the layout node has no owner.
            val modifier = getInnerCoordinator(f_).owner!!
            return modifier
        }

        /**
         * Expands the 3x3 values of an android.graphics.Matrix into a 4x4 array in column-major
         * order, leaving the z row and column as identity, and f must hold at least 16 floats. All
         * nine values are copied into locals first because f is both where getValues writes and
         * the output, so the writes below would otherwise overwrite values still to be read.
         */
        @JvmStatic
        public fun setFromMatrix(f: FloatArray, matrix: Matrix) {
            matrix.getValues(f)

            val m1 = f[0]
            val m2 = f[1]
            val m3 = f[2]
            val m4 = f[3]
            val m5 = f[4]
            val m6 = f[5]
            val m7 = f[6]
            val m8 = f[7]
            val m9 = f[8]

            // getValues yields scaleX, skewX, transX, skewY, scaleY, transY, persp0, persp1,
            // persp2, so column 0 receives scaleX, skewY, 0 and persp0.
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

            // The translations move to column 3, so transX and transY land at indexes 12 and 13,
            // and persp2 sits at 15.
            f[12] = m3
            f[13] = m6
            f[14] = 0f
            f[15] = m9
        }

        /**
         * Puts val1's raw bits in the high 32 bits and val2's in the low 32 bits. The mask is
         * needed because toLong sign-extends: -1.0f has bits 0xBF800000, which would otherwise
         * fill the high half with ones. With 1.0f and 2.0f the result is 0x3F80000040000000.
         */
        @JvmStatic
        public fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toBits().toLong()
            val v2 = val2.toBits().toLong()
            return (v1 shl 32) or (v2 and 0xFFFFFFFF)
        }

        /**
         * Reads the display density and the font scale from the context's current resources and
         * configuration, so the returned Density holds those values as they were at the time of
         * the call.
         */
        @JvmStatic
        public fun createDensity(context: Context): androidx.compose.ui.unit.Density {
            val density = context.resources.displayMetrics.density
            val fontScale = context.resources.configuration.fontScale
            return androidx.compose.ui.unit.Density(density, fontScale)
        }

        /**
         * Adds the head Modifier.Node of each child LayoutNode of c_'s layout node to e. With
         * children [A, B, C], e receives C, B and A, so a caller taking from the end of e meets A
         * first.
         */
        @JvmStatic
        public fun collectChildNodes(e: androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Node>, c_: androidx.compose.ui.Modifier.Node) {
            val coordinator = getInnerCoordinator(c_)._children
            // Children go to e.add in reverse index order, and a size of 0 passes none.
            var index = coordinator.size - 1
            if (index >= 0) {
                val nodes = coordinator.content
                do {
                    // content is the backing array and can be longer than size, which is why the
                    // loop starts from size - 1 rather than from the array's length.
                    val child = nodes[index] as LayoutNode
                    e.add(child.nodes.head)
                    index--
                } while (index >= 0)
            }
        }

        /**
         * Returns the position of alignment line a_ in g0_'s coordinates, or Int.MIN_VALUE when
         * there is none, and checkNotNull throws IllegalStateException when g0_ has no child. A
         * line that g0_'s own measure result provides is returned directly. Otherwise the child's
         * value is offset by the child's position on the line's axis, so a horizontal line at 10
         * in a child placed at y = 5 gives 15.
         */
        @JvmStatic
        public fun calculateAlignmentLine(g0_: LookaheadCapablePlaceable, a_: androidx.compose.ui.layout.AlignmentLine): Int {
            val child = g0_.child
            checkNotNull(child) { "Child of $g0_ cannot be null when calculating alignment line" }
            return if (g0_.measureResult.alignmentLines.containsKey(a_)) {
                (g0_.measureResult.alignmentLines[a_] as Int?) ?: Int.MIN_VALUE
            } else {
                val l = child.get(a_)
                // Int.MIN_VALUE means no line. The isShallowPlacing and isPlacingForAlignment flags are set only around g0_.replace() and
                // then cleared.
                if (l != Int.MIN_VALUE) {
                    child.isShallowPlacing = true
                    g0_.isPlacingForAlignment = true
                    // The child's position is read only after this placement pass has run with
                    // both flags set.
                    g0_.replace()
                    child.isShallowPlacing = false
                    g0_.isPlacingForAlignment = false

                    when (a_) {
                        is androidx.compose.ui.layout.HorizontalAlignmentLine -> child.position.y + l
                        else -> l + child.position.x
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

        /**
         * Converts key-value pairs to a Bundle sized to the pair count, and a repeated key keeps
         * the last value. The branch order matters: Bundle is tested before Parcelable,
         * CharSequence catches String before Serializable does, and boxed primitives are tested
         * before Serializable, which they also implement. An unsupported type throws
         * IllegalArgumentException naming the type and key.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        public fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
            val dataBundle = Bundle(pairs.size)
            for (element in pairs) {
                val key = element.first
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
                        // Arrays are routed by element class, not by contents. arrayOf("a") goes
                        // to putStringArray, and an array whose element type is Serializable is
                        // stored whole with putSerializable. Array<Any> has Object elements,
                        // matches no branch and throws.
                        val componentType = value.javaClass.componentType!!
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) -> {
                                dataBundle.putParcelableArray(key, value as Array<Parcelable>)
                            }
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

        /**
         * Merges z0_'s semantics configuration with that of the next semantics node further down
         * its modifier chain, recursing so that each deeper node is merged in turn. When there is
         * no such node, or z0_ is clearing semantics, its own configuration is returned as is.
         * Otherwise the merge writes into a copy.
         */
        @JvmStatic
        public fun mergeSemanticsConfig(z0_: SemanticsModifierNode): androidx.compose.ui.semantics.SemanticsConfiguration {
            // Only when the child has bit 8 (semantics) set in aggregateChildKindSet does the loop look for
            // the first node in the chain with bit 8 set in kindSet.
            val semanticsElement = z0_.node.child?.takeIf { it.aggregateChildKindSet and 8 != 0 }?.let {
                var node: androidx.compose.ui.Modifier.Node? = it
                while (node != null) {
                    if (node.kindSet and 8 != 0)
                        break
                    node = node.child
                }
                node
            } as? SemanticsModifierNode
            if (semanticsElement != null && !z0_.semanticsConfiguration.isClearingSemantics) {
                val result = z0_.semanticsConfiguration.copy()
                val other = mergeSemanticsConfig(semanticsElement)
                // The two flags combine by OR: once a deeper node sets one, it stays set in the
                // result.
                if (other.isMergingSemanticsOfDescendants) {
                    result.isMergingSemanticsOfDescendants = true
                }
                if (other.isClearingSemantics) {
                    result.isClearingSemantics = true
                }

                // Keys already in result win. For AccessibilityAction entries, each null label or action is
                // filled from the other entry.
                for ((key, value) in other.props.entries) {
                    if (!result.props.containsKey(key)) {
                        result.props[key] = value
                    } else if (value is androidx.compose.ui.semantics.AccessibilityAction<*>) {
                        val o_ = result.props[key] as androidx.compose.ui.semantics.AccessibilityAction<*>
                        // An existing action labelled "Open" with a null action, merged with a
                        // deeper entry that has a null label and action f, becomes ("Open", f).
                        val label = o_.label ?: value.label
                        val action = o_.action ?: value.action
                        result.props[key] = androidx.compose.ui.semantics.AccessibilityAction(label, action)
                    }
                }
                return result
            }
            return z0_.semanticsConfiguration
        }

        @JvmStatic
        public fun rememberComposableLambda(composer: androidx.compose.runtime.Composer, key: Int, block: Any): androidx.compose.runtime.internal.ComposableLambda {
            // startReplaceableGroup(key) and endReplaceableGroup() must stay paired. A stored ComposableLambdaImpl is reused unless the slot holds
            // Composer.Empty, and the block is always replaced with the latest one.
            composer.startReplaceableGroup(key)
            var result = composer.rememberedValue()
            if (result === androidx.compose.runtime.Composer.Empty) {
                // A new lambda takes the group's key and has tracked set to true.
                result = androidx.compose.runtime.internal.ComposableLambdaImpl(key, true)
                composer.updateRememberedValue(result)
            }
            (result as androidx.compose.runtime.internal.ComposableLambdaImpl).update(block)
            composer.endReplaceableGroup()
            return result
        }

        /**
         * Builds a new FontFamily.Resolver on every call, and nothing is cached here.
         */
        @JvmStatic
        public fun createImageLoader(context: Context): FontFamily.Resolver {
            return createFontFamilyResolver(context)
        }

        /**
         * dst must have at least five elements, or an ArrayIndexOutOfBoundsException is thrown.
         */
        @JvmStatic
        public fun writeRectValues(l: Int, t: Int, r: Int, b: Int, isRtl: Boolean, dst: IntArray) {
            dst[0] = l
            dst[1] = t
            dst[2] = r
            dst[3] = b
            dst[4] = if (isRtl) 1 else 0
        }

        /**
         * Returns true when at least one action of the item has a target that
         * TargetChecks.isSupported accepts and that is not a Target.Download. An item without
         * HasActions has no actions and gives false. A null entry in the list passes a null target
         * to isSupported.
         */
        @JvmStatic
        public fun hasDownloadAction(item: Item): Boolean {
            return getActions(item).firstOrNull {
                val action = it as Action?
                TargetChecks.isSupported(action?.target) && action?.target !is Target.Download
            } != null
        }

        @JvmStatic
        public fun getUnitTypeCode(value: TextUnit): Int {
            val type = value.type
            // The result is 0 for TextUnitType.Sp, 1 for TextUnitType.Em, and 2 for anything else.
            return if (type == TextUnitType.Sp) {
                0
            } else if (type == TextUnitType.Em) {
                1
            } else {
                2
            }
        }

        @JvmStatic
        public fun isFeatureEnabled(features: String): Boolean {
            val allFeatures = HashSet<ConditionallySupportedFeature>()
            allFeatures.addAll(WebViewFeatureInternal.values())

            val featureHashSet: HashSet<ConditionallySupportedFeature> = HashSet<ConditionallySupportedFeature>()
            // Every entry whose publicFeatureName equals features is collected, not just the
            // first, so the support check below covers all matches.
            for (value in allFeatures) {
                if (value.publicFeatureName == features) {
                    featureHashSet.add(value)
                }
            }

            // An unknown name throws rather than returning false. The result is true if any
            // matching value's isSupported() is true.
            if (featureHashSet.isEmpty()) {
                throw RuntimeException("Unknown feature $features")
            }

            var result = false
            for (value in featureHashSet) {
                if (value.isSupported()) {
                    result = true
                    break
                }
            }
            return result
        }

        /**
         * Tests whether the path's area reaches within 0.005 of the point by intersecting the path
         * with a 0.01-wide square centred there. For (10, 20) the square spans 9.995 to 10.005 and
         * 19.995 to 20.005. Any overlap counts as a hit, even when the exact point lies outside
         * the path.
         */
        @JvmStatic
        public fun hitTestPoint(coordinates: Path, x: Float, y: Float): Boolean {
            val rect = androidx.compose.ui.geometry.Rect(x - 0.005f, y - 0.005f, x + 0.005f, y + 0.005f)

            val dst = androidx.compose.ui.graphics.Path() as androidx.compose.ui.graphics.AndroidPath
            dst.addRect(rect)

            val result = androidx.compose.ui.graphics.Path() as androidx.compose.ui.graphics.AndroidPath
            result.op(coordinates, dst, androidx.compose.ui.graphics.PathOperation.Intersect)
            // isEmpty is read before both paths are cleared with reset().
            val empty = result.isEmpty
            result.reset()
            dst.reset()
            return !empty
        }

        @JvmStatic
        public fun isPointInEllipse(x: Float, y: Float, size: CornerRadius, centerX: Float, centerY: Float): Boolean {
            val x2 = (x - centerX).let { it * it }

            val y2 = (y - centerY).let { it * it }

            val r1 = size.let { it.x * it.x }

            val r2 = size.let { it.y * it.y }

            // The corner radius x and y act as the semi-axes, and points on the
            // boundary count as inside. With semi-axes 2 and 1, a point 2 to the right of the
            // center gives 4/4 + 0 = 1, which is true. A zero semi-axis gives Infinity or NaN, so
            // the result is false.
            return x2 / r1 + y2 / r2 <= 1
        }

        /**
         * In Kotlin, + binds tighter than the infix shl, so the shift count is ((shift % 10) * 3)
         * + 1. Shift 0 gives 2, shift 2 gives 1 shl 7 = 128, and shift 12 wraps to the same 128.
         */
        @JvmStatic
        public fun getBitMaskOne(shift: Int): Int {
            return 1 shl ((shift % 10) * 3) + 1
        }

        /**
         * Unlike rememberComposableLambda, this creates a new ComposableLambdaImpl on every call,
         * keeps nothing in the composition and passes tracked through as given.
         */
        @JvmStatic
        public fun composableLambda(key: Int, tracked: Boolean, block: Any): androidx.compose.runtime.internal.ComposableLambda {
            val result = androidx.compose.runtime.internal.ComposableLambdaImpl(key, tracked)
            result.update(block)
            return result
        }

        /**
         * Uses the same shift as getBitMaskOne but starts from 2, so the bit sits one position
         * higher: shift 0 gives 4 and shift 2 gives 256.
         */
        @JvmStatic
        public fun getBitMaskTwo(shift: Int): Int {
            return 2 shl ((shift % 10) * 3) + 1
        }

        /**
         * An item that does not implement HasItemList, or whose itemList() is null, gives an empty
         * list.
         */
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

        /**
         * An index outside the icon list, negative included, gives null rather than throwing. An
         * item without HasIcons also gives null.
         */
        @JvmStatic
        public fun getIconAt(item: Item, index: Int): Icon? {
            return (item as? HasIcons)?.icons()?.getOrNull(index)
        }

        /**
         * An item that does not implement HasActions gives an empty list, and hasDownloadAction
         * reads actions through this method.
         */
        @JvmStatic
        public fun getActions(item: Item): List<*> {
            return (item as? HasActions)?.actions() ?: emptyList<Any>()
        }

        @JvmStatic
        public fun getItemTitle(item: Item): String? {
            return (item as? HasTitle)?.getTitle()
        }

        /**
         * FontMetricsInt reports ascent as a negative value above the baseline, so subtracting it
         * adds its size: an ascent of -20 and a descent of 5 give 25.
         */
        @JvmStatic
        public fun getFontHeight(fm: Paint.FontMetricsInt): Int {
            return fm.descent - fm.ascent
        }
    }
}
