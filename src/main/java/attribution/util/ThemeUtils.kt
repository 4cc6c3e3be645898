/*
 * Holds static helpers for Android views, theming and media, gathered on the companion. The text
 * helpers walk a view tree through ViewHierarchy, collecting short lowercased labels, hints, tags
 * and resource entry names, and match them against indicator strings, all behind
 * CrashShieldHandler, so a failure yields null or false instead of throwing. The theme helpers all
 * funnel through resolveThemeAttr, then read data, resourceId or a drawable, with 0 or null when
 * the attribute is absent. Other helpers score QR byte matrices, build codec initialization bytes,
 * grow touch targets, read cast state and bind models to alert, badge and image views. The only
 * shared state is the companion's instance, which the static helpers use for the recursive text
 * walk and as a crash-guard key.
 */
package attribution.util

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.layout3.AlertModel
import com.google.android.material.shape.CornerFamily
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import config.Config as Config2
import app.cast.ui2.CastDialogState
import com.obnomex.component.layout.model.Target
import com.obnomex.tornado.molecule.BadgeView
import com.obnomex.tornado.widget.AlertView
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.material.internal.ViewUtils
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import fr.m6.m6replay.feature.cast.widget.dialog.DisplayableLayoutContent
import fr.m6.m6replay.model.PremiumContent
import fr.m6.m6replay.model.Service
import imageloading.ImageRequestDefaults
import app.content3.ContentImage
import app.content3.Icon2
import app.content3.IconEntry
import app.content3.IconKeyComparator
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Locale
import androidx.core.view.ViewCompat
import androidx.appcompat.content.res.AppCompatResources
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.zxing.qrcode.encoder.ByteMatrix
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.view.CompositeTouchDelegate
import app.view.TouchDelegateUpdater
import app.core.extensions.dipToPixelSize

class ThemeUtils {

    constructor()

    constructor(playlist: HlsMultivariantPlaylist) {
        HlsMultivariantPlaylist(
            playlist.baseUri,
            playlist.tags,
            playlist.variants,
            playlist.videos,
            playlist.audios,
            playlist.subtitles,
            playlist.closedCaptions,
            playlist.muxedAudioFormat,
            playlist.muxedCaptionFormats,
            playlist.hasIndependentSegments,
            playlist.variableDefinitions,
            playlist.sessionKeyDrmInitData
        )
    }

    fun collectTexts(view: View): List<String>? {
        // While CrashShieldHandler.isObjectCrashing reports this object, no work is done. Any throwable goes to CrashShieldHandler.handleThrowable, and
        // null is returned.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        return try {
            val list = ArrayList<String>()
            // EditText extends TextView, so this check must come first; editable fields contribute
            // no text, and their children are not visited.
            if (view is EditText) {
                return list
            }
            if (view is TextView) {
                val text = view.text.toString()
                // Only texts of 1 to 99 characters are kept, lowercased with the default locale;
                // "OK" becomes "ok", while a 120-character paragraph is dropped.
                if (text.isNotEmpty() && text.length < 100) {
                    list.add(text.lowercase(Locale.getDefault()))
                }
            } else {
                // Any view that is not a TextView is treated as a container, and its children's
                // texts are appended depth-first in child order.
                for (child in ViewHierarchy.getChildrenOfView(view)) {
                    list.addAll(collectTexts(child)!!)
                }
            }
            list
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            null
        }
    }

    companion object {

        @JvmField
        val instance = ThemeUtils()

        @JvmStatic
        fun createStrategy(cornerFamily: Int): CornerTreatment = when (cornerFamily) {
            // Any value other than CUT falls back to RoundedCornerTreatment.
            CornerFamily.ROUNDED -> RoundedCornerTreatment()
            CornerFamily.CUT -> CutCornerTreatment()
            else -> RoundedCornerTreatment()
        }

        /**
         * Fills the caller's outValue, so one TypedValue can be reused across calls; yields 0 when
         * the theme does not define the attribute.
         */
        @JvmStatic
        fun resolveColorPrimary(theme: Resources.Theme, outValue: TypedValue): Int {
            return resolveThemeAttrData(theme, AttrIds.tornadoColorPrimary, outValue)
        }

        /**
         * Both bounds are clamped, so from = -3 and to = 10 on a 5-byte array scan indexes 0 to 4;
         * an empty range is clear, and only cells equal to exactly 1 count as set.
         */
        @JvmStatic
        fun isRangeClear(array: ByteArray, from: Int, to: Int): Boolean {
            var max = Math.max(from, 0)
            val min = Math.min(to, array.size)
            while (max < min) {
                if (array[max].toInt() == 1) {
                    return false
                }
                max++
            }
            return true
        }

        /**
         * Reads array[row][column] for rows in [fromRow, toRow), returning false at the first cell
         * equal to 1.
         */
        @JvmStatic
        fun isColumnClear(array: Array<ByteArray>, column: Int, fromRow: Int, toRow: Int): Boolean {
            // Only the row range is clamped. The column must be valid for every row in that range.
            var max = Math.max(fromRow, 0)
            val min = Math.min(toRow, array.size)
            while (max < min) {
                if (array[max][column].toInt() == 1) {
                    return false
                }
                max++
            }
            return true
        }

        @JvmStatic
        fun getThemeDrawable(context: Context, attr: Int): Drawable? {
            return resolveThemeDrawable(context, attr, TypedValue())
        }

        /**
         * Gathers collectTexts from every child of the view's parent except the view itself; a
         * view without a parent yields an empty list.
         */
        @JvmStatic
        fun collectSiblingTexts(view: View): List<String>? {
            if (CrashShieldHandler.isObjectCrashing(ThemeUtils::class.java)) {
                return null
            }
            return try {
                val texts = ArrayList<String>()
                val parent: ViewGroup? = ViewHierarchy.getParentOfView(view)
                if (parent != null) {
                    for (t in ViewHierarchy.getChildrenOfView(parent)) {
                        if (view != t) {
                            texts.addAll(instance.collectTexts(t)!!)
                        }
                    }
                }
                texts
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, ThemeUtils::class.java)
                null
            }
        }

        @JvmStatic
        fun collectViewKeywords(view: View): List<String>? {
            if (CrashShieldHandler.isObjectCrashing(ThemeUtils::class.java)) {
                return null
            }
            return try {
                val candidates: MutableList<String> = ArrayList()
                // The hint is added unconditionally, while the tag and content description are
                // added only when present.
                candidates.add(ViewHierarchy.getHintOfView(view))
                view.getTag()?.let { tag ->
                    candidates.add(tag.toString())
                }
                view.contentDescription?.let { contentDescription ->
                    candidates.add(contentDescription.toString())
                }
                try {
                    if (view.id != View.NO_ID) {
                        // Resource names take the form "package:type/entry", so
                        // "app:id/email_field" splits into two parts and contributes
                        // "email_field".
                        val resourceName = view.resources.getResourceName(view.id)
                        val parts = Regex("/").split(resourceName).toTypedArray()
                        if (parts.size == 2) {
                            candidates.add(parts[1])
                        }
                    }
                } catch (unused: Resources.NotFoundException) {
                }
                val keywords: MutableList<String> = ArrayList()
                for (str in candidates) {
                    // The bounds here are inclusive, 1 to 100, unlike the under-100 limit in
                    // collectTexts.
                    if (str.length in 1..100) {
                        keywords.add(str.lowercase(Locale.getDefault()))
                    }
                }
                keywords
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, ThemeUtils::class.java)
                null
            }
        }

        /** Penalty for runs of five or more equal cells in a row or column. */
        @JvmStatic
        fun computeRunPenalty(matrix: ByteMatrix, isHorizontal: Boolean): Int {
            val lineCount: Int
            val lineLength: Int
            if (isHorizontal) {
                lineCount = matrix.height
                lineLength = matrix.width
            } else {
                lineCount = matrix.width
                lineLength = matrix.height
            }
            val byteMatrix = matrix.array
            var penalty = 0
            for (line in 0 until lineCount) {
                // Starting with value -1 and length 0 means the first cell always gives a run of
                // length 1, whether or not it equals -1.
                var runValue = (-1).toByte()
                var runLength = 0
                for (cell in 0 until lineLength) {
                    val byte = if (isHorizontal) byteMatrix[line][cell] else byteMatrix[cell][line]
                    if (byte == runValue) {
                        runLength++
                    } else {
                        if (runLength >= 5) {
                            // A run scores 3 plus one per cell beyond five, so runs of 5, 6 and 7
                            // cost 3, 4 and 5.
                            penalty += runLength - 5 + 3
                        }
                        runValue = byte
                        runLength = 1
                    }
                }
                // The last run in each line has no following cell to close it, so it is scored
                // here.
                if (runLength >= 5) {
                    penalty += runLength - 5 + 3
                }
            }
            return penalty
        }

        /**
         * Only MaterialShapeDrawable backgrounds take the elevation; other backgrounds are left
         * untouched.
         */
        @JvmStatic
        fun setElevation(view: View, elevation: Float) {
            val drawable = view.background
            if (drawable is MaterialShapeDrawable) {
                drawable.elevation = elevation
            }
        }

        /**
         * True when any text contains any indicator as a case-sensitive substring; a throwable in
         * one text's check counts as no match for that text, and the scan goes on.
         */
        @JvmStatic
        fun matchesIndicators(texts: List<String>, indicators: List<String>): Boolean {
            if (CrashShieldHandler.isObjectCrashing(ThemeUtils::class.java)) {
                return false
            }
            try {
                return texts.any { str ->
                    if (CrashShieldHandler.isObjectCrashing(instance)) {
                        return@any false
                    }
                    return@any try {
                        indicators.any { indicator -> str.contains(indicator, false) }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, instance)
                        false
                    }
                }
            } catch (th2: Throwable) {
                CrashShieldHandler.handleThrowable(th2, ThemeUtils::class.java)
                return false
            }
        }

        /**
         * Views whose background is not a MaterialShapeDrawable are ignored.
         */
        @JvmStatic
        fun updateParentElevation(view: View) {
            val background = view.background
            if (background is MaterialShapeDrawable) {
                applyParentElevation(view, background)
            }
        }

        @JvmStatic
        fun applyParentElevation(view: View, materialShapeDrawable: MaterialShapeDrawable) {
            // The parent elevation is only needed for the elevation overlay, so it is not computed
            // when the overlay is off.
            if (materialShapeDrawable.isElevationOverlayEnabled) {
                val parentElevation = ViewUtils.getParentAbsoluteElevation(view)
                // The drawable writes its state, and updates, only when the value actually changes.
                materialShapeDrawable.parentAbsoluteElevation = parentElevation
            }
        }

        @JvmStatic
        fun resolveColorSecondary(theme: Resources.Theme, outValue: TypedValue): Int {
            return resolveThemeAttrData(theme, AttrIds.tornadoColorSecondary, outValue)
        }

        @JvmStatic
        fun resolveColorTertiary(theme: Resources.Theme, outValue: TypedValue): Int {
            return resolveThemeAttrData(theme, AttrIds.tornadoColorTertiary, outValue)
        }

        /**
         * A null drawable hides the badge entirely, while the content description is still set.
         */
        @JvmStatic
        fun bindBadge(badge: BadgeView, drawable: Drawable?, label: String?) {
            badge.visibility = if (drawable == null) View.GONE else View.VISIBLE
            badge.icon = drawable
            badge.setContentDescription(label)
        }

        /**
         * This and the following color getters allocate a fresh TypedValue per call, and return 0
         * for an unresolved attribute.
         */
        @JvmStatic
        fun getColorPrimary(theme: Resources.Theme): Int {
            return resolveColorPrimary(theme, TypedValue())
        }

        @JvmStatic
        fun backgroundColor(theme: Resources.Theme): Int {
            // Uses the platform attribute rather than one of the app's own theme attributes.
            return resolveThemeAttrData(theme, android.R.attr.colorBackground, TypedValue())
        }

        @JvmStatic
        fun getColorSecondary(theme: Resources.Theme): Int {
            return resolveColorSecondary(theme, TypedValue())
        }

        @JvmStatic
        fun getColorTertiary(theme: Resources.Theme): Int {
            return resolveColorTertiary(theme, TypedValue())
        }

        @JvmStatic
        fun getPrimary10Color(theme: Resources.Theme): Int {
            return resolveThemeAttrData(theme, AttrIds.tornadoColorPrimary10, TypedValue())
        }

        @JvmStatic
        fun getPrimary30Color(theme: Resources.Theme): Int {
            return resolveThemeAttrData(theme, AttrIds.tornadoColorPrimary30, TypedValue())
        }

        @JvmStatic
        fun getTertiary30Color(theme: Resources.Theme): Int {
            return resolveThemeAttrData(theme, AttrIds.tornadoColorTertiary30, TypedValue())
        }

        @JvmStatic
        fun getTertiary60Color(theme: Resources.Theme): Int {
            return resolveThemeAttrData(theme, AttrIds.tornadoColorTertiary60, TypedValue())
        }

        /** Grows the touch area of [array] to at least 48dp, once [view] is laid out. */
        @JvmStatic
        fun expandTouchArea(view: View, array: Array<View>) {
            val compositeTouchDelegate = CompositeTouchDelegate(view)
            // Hit rects are only valid after layout, so the delegates are built now only when the
            // view is laid out and no layout is pending.
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                val resources = view.resources
                val minSize = dipToPixelSize(48, resources)
                compositeTouchDelegate.delegates.clear()
                for (target in array) {
                    val rect = Rect()
                    // getHitRect reports bounds in the target's parent coordinates, which
                    // TouchDelegate uses as coordinates of the view that owns it.
                    target.getHitRect(rect)
                    expandRect(rect, minSize)
                    compositeTouchDelegate.delegates.add(TouchDelegate(rect, target))
                }
                view.touchDelegate = compositeTouchDelegate
            } else {
                // Otherwise TouchDelegateUpdater receives the same 48dp minimum and the targets,
                // and applies them when layout changes.
                view.addOnLayoutChangeListener(
                    TouchDelegateUpdater(
                        48,
                        view,
                        compositeTouchDelegate,
                        *array
                    )
                )
            }
        }

        /**
         * Grows each side by half the shortfall; height 20 with minSize 48 moves top up 14 and
         * bottom down 14, giving 48. Integer division leaves an odd shortfall one pixel under, so
         * height 21 becomes 47. Dimensions already at or above minSize are unchanged.
         */
        @JvmStatic
        fun expandRect(rect: Rect, minSize: Int) {
            val height = rect.height()
            if (minSize > height) {
                val verticalGrowth = (minSize - height) / 2
                rect.top -= verticalGrowth
                rect.bottom = rect.bottom + verticalGrowth
            }
            val width = rect.width()
            if (minSize > width) {
                val horizontalGrowth = (minSize - width) / 2
                rect.left = rect.left - horizontalGrowth
                rect.right = rect.right + horizontalGrowth
            }
        }

        @JvmStatic
        fun currentTimeSeconds(): Long {
            // Integer division truncates, so 1999 ms reports as 1 second.
            return System.currentTimeMillis() / 1000
        }

        /**
         * The 0 fallback cannot be told apart from an attribute whose data really is 0.
         */
        @JvmStatic
        fun resolveThemeAttrData(theme: Resources.Theme, attr: Int, typedValue: TypedValue): Int {
            val themeAttr = resolveThemeAttr(theme, attr, typedValue)
            return themeAttr?.data ?: 0
        }

        @JvmStatic
        fun resolveThemeAttr(theme: Resources.Theme, attr: Int, typedValue: TypedValue): TypedValue? {
            // resolveRefs is true, so references are followed to their final value; typedValue is
            // written even when resolution fails.
            return if (!theme.resolveAttribute(attr, typedValue, true)) {
                null
            } else typedValue
        }

        @JvmStatic
        fun resolveThemeAttr(theme: Resources.Theme, attr: Int): TypedValue? {
            return resolveThemeAttr(theme, attr, TypedValue())
        }

        /**
         * The resource id that attr resolves to in the context's theme; 0 when it does not resolve.
         */
        @JvmStatic
        fun resolveResourceId(attr: Int, context: Context): Int {
            return resolveThemeAttr(context.theme, attr, TypedValue())?.resourceId ?: 0
        }

        /**
         * Returns null when the attribute is missing; otherwise the drawable is loaded through
         * AppCompatResources from the resolved resourceId.
         */
        @JvmStatic
        fun resolveThemeDrawable(context: Context, attr: Int, typedValue: TypedValue): Drawable? {
            val themeAttr = resolveThemeAttr(context.theme, attr, typedValue)
            return if (themeAttr != null) {
                AppCompatResources.getDrawable(
                    context,
                    themeAttr.resourceId
                )
            } else null
        }

        /** Header followed by the pre-skip and the 80 ms seek pre-roll, both in nanoseconds at 48 kHz. */
        @JvmStatic
        fun buildCodecPrivateData(header: ByteArray): List<Any> {
            // Bytes 10 and 11 form a little-endian 16-bit sample count; bytes 0x38 and 0x01 give
            // 312 samples, and 312 * 1,000,000,000 / 48,000 gives 6,500,000 ns.
            val preSkipSamples = (((header[11].toInt() and 255) shl 8) or (header[10].toInt() and 255)).toLong()
            val preSkipNs = preSkipSamples * 1000000000L / 48000L
            val initializationData = ArrayList<Any>(3)
            initializationData.add(header)
            initializationData.add(longToBytes(preSkipNs))
            initializationData.add(longToBytes(80000000L))
            return initializationData
        }

        @JvmStatic
        fun longToBytes(value: Long): ByteArray {
            // The bytes follow the device's native order, so their layout depends on the platform.
            val order = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
            order.putLong(value)
            return order.array()
        }

        @JvmStatic
        fun getCastState(castContext: CastContext?): Int {
            // Without a CastContext the state is reported as NO_DEVICES_AVAILABLE.
            return castContext?.castState ?: CastState.NO_DEVICES_AVAILABLE
        }

        @JvmStatic
        fun getCastContext(context: Context): CastContext? {
            var castContext: CastContext? = null
            // getSharedInstance throws when cast cannot be set up on the device, which turns into
            // a null result here.
            try {
                castContext = CastContext.getSharedInstance(context)
            } catch (ex: Exception) {
                // Cast is unavailable; callers get null.
            }
            return castContext
        }

        /**
         * Folds the high 32 bits into the low 32 bits; for 1L shl 32 the low word becomes 1, so
         * the result is 1.
         */
        @JvmStatic
        fun hashLong(value: Long): Int {
            return (value xor (value ushr 32)).toInt()
        }

        @JvmStatic
        fun loadOfflineImage(view: ImageView, contentImage: ContentImage?) {
            // A null image clears both the drawable and the description, so a recycled view shows
            // no stale image.
            if (contentImage == null) {
                view.setImageDrawable(null)
                view.contentDescription = null
                return
            }
            val imageLoader = Picasso.get()
            val context = view.context
            // The content URI uses the app's package name plus ".offlineimages" as authority and
            // the image id as path.
            val uri = Uri.Builder()
                .scheme("content")
                .authority(context.packageName + ".offlineimages")
                .path(contentImage.id)
                .build()
            val imageRequest = imageLoader.load(uri)
            // The shared request defaults are applied to the request before it is bound to the
            // view.
            ImageRequestDefaults.prepare(imageRequest, view)
            imageRequest.into(view, null)
            view.contentDescription = contentImage.caption
        }

        /**
         * Returns the icon of the entry that compares as 0 against key, or null when there is
         * none.
         */
        @JvmStatic
        fun findNearestEntry(list: List<IconEntry>, key: Int): Icon2? {
            val comparison: (IconEntry) -> Int = IconKeyComparator(key)
            // The list must be sorted in the order IconKeyComparator(key) expects. When no entry
            // compares as 0, binarySearch returns a negative insertion point, and getOrNull then
            // yields null.
            val index = list.binarySearch(0, list.size, comparison)
            return list.getOrNull(index)?.icon
        }

        /** AlertModel's icon ids default to 0, which stands for no icon. */
        private fun drawableOrNull(context: Context, resId: Int): Drawable? =
            if (resId == 0) null else AppCompatResources.getDrawable(context, resId)

        @JvmStatic
        fun bindAlert(view: AlertView, alertModel: AlertModel) {
            view.setTitle(alertModel.title)
            view.setMessage(alertModel.message)
            // The title icon is passed as a raw resource id, while the action icons are resolved
            // here to drawables or null.
            view.setIconResId(alertModel.iconResId)
            val primaryText = alertModel.primaryAction
            view.setPrimaryAction(primaryText, drawableOrNull(view.context, alertModel.primaryIconResId), alertModel.primaryActionContentDescription)
            view.setPrimaryActionClickListener(alertModel.primaryActionListener)
            val secondaryText = alertModel.secondaryAction
            view.setSecondaryAction(secondaryText, drawableOrNull(view.context, alertModel.secondaryIconResId), alertModel.secondaryActionContentDescription)
            view.setSecondaryActionClickListener(alertModel.secondaryActionListener)
        }

        /**
         * A null MediaInfo passes a null channel code, and any unmatched code falls back to
         * Service.defaultService.
         */
        @JvmStatic
        fun getServiceFromMedia(mediaInfo: MediaInfo?): Service {
            var byChannelCode: Service? = Service.findByChannelCode(mediaInfo?.contentId)
            if (byChannelCode == null) {
                byChannelCode = Service.defaultService
            }
            return byChannelCode!!
        }

        @JvmStatic
        fun createTargetState(target: Target, displayableLayoutContent: DisplayableLayoutContent): CastDialogState {
            // Specific lock types are tested before the general Target.Lock branch, so reordering
            // them would send them to the recursion.
            return if (target is Target.App.Play) {
                CastDialogState.ShowDisplayable(displayableLayoutContent)
            } else if (target is Target.App.Premium) {
                CastDialogState.ShowTarget(target)
            } else if (target is Target.Lock.ParentalCodeLock) {
                val attributes = target.originalTarget
                CastDialogState.ShowLayoutWithTarget(displayableLayoutContent, attributes)
            } else if (target is Target.Lock.NorreMexLock) {
                CastDialogState.Dismissed
            } else if (target is Target.Lock.GeolocationLock) {
                CastDialogState.Hidden
            } else if (target is Target.Lock.LiveLock) {
                CastDialogState.ShowNonTargetLayout(displayableLayoutContent)
            } else if (target is Target.Lock.ContentRatingLock) {
                val attributes = target.attributes
                CastDialogState.ShowTitles(attributes.fromTitle, attributes.untilTitle)
            } else if (target is Target.Lock.ContentRatingAdvisoryLock) {
                CastDialogState.ShowAlternateLayout(displayableLayoutContent, target.originalTarget)
            } else if (target is Target.Lock.RequireAuthLock) {
                CastDialogState.ShowTarget(target.copy(Target.Layout(displayableLayoutContent.getSection(), displayableLayoutContent.getEntityType(), displayableLayoutContent.getEntityId())))
            } else if (target is Target.Lock.RequireAdvertisingConsentLock) {
                CastDialogState.ShowLayout(displayableLayoutContent, target.originalTarget)
            } else if (target is Target.Lock) {
                // Any other lock is unwrapped to its originalTarget and matched again; a lock
                // wrapping Target.App.Play ends as ShowDisplayable, and any non-lock target not
                // listed ends as ShowContent.
                createTargetState(target.originalTarget, displayableLayoutContent)
            } else CastDialogState.ShowContent(displayableLayoutContent)
        }
    }
}
