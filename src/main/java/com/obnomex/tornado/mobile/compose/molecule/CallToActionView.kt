/*
 * Wraps a Compose call-to-action button in an Android View so layouts and imperative code can
 * drive it. Every setter writes into one CallToActionState held in a MutableStateFlow, and Content
 * collects that flow so each update recomposes the button. The init block seeds text, icon,
 * clickability and the style attribute from XML. Download status and progress are kept as two
 * separate pieces: the last progress value is cached and folded into the status whenever a
 * downloading or paused status is built. At draw time the stored style attribute is mapped to a
 * themed button style.
 */
package com.obnomex.tornado.mobile.compose.molecule

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.current
import androidx.compose.ui.graphics.StrokeCap

import themes.resolveThemeAttribute

import button.BackgroundlessVariant
import button.BasicButtonStyle
import button.DefaultVariant
import button.UnlabeledVariant

import calltoaction.CallToActionState

import colors.LocalTornadoColors

import com.obnomex.tornado.compose.molecule.basicbutton.BasicButtonState
import com.obnomex.tornado.compose.theme.designsystem.molecule.CallToActionStyle.RippleOn
import com.obnomex.tornado.mobile.atom.DownloadViewState

import icon.IconModel
import icon.ResourceIconModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import local.LocalTornadoTheme

import progress.ProgressIndicatorStyle

import status.ButtonStatus
import status.DownloadComplete
import status.DownloadError
import status.DownloadProgress
import status.DownloadState
import status.IndeterminateProgress
import status.PausedProgress

import theme.TornadoTheme

import view.AbstractStateComposeView
import hu.welnovik.android.rtlmost.R

class CallToActionView @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.primaryCallToActionViewStyle
) : AbstractStateComposeView(ctx, attributeSet, defStyleAttr) {

    /**
     * Last progress as a 0..1 fraction, kept apart from the state so a later setStatus(DOWNLOADING
     * or PAUSED) can reuse it.
     */
    private var progressFraction: Float = 0f

    private val state = MutableStateFlow(CallToActionState())
    private val stateFlow = state.asStateFlow()

    init {
        isFocusable = true
        context.obtainStyledAttributes(attributeSet, R.styleable.CallToActionView, defStyleAttr, 0).run {
            val text = getString(R.styleable.CallToActionView_android_text)
            // EMPTY_INT (0) is the default when no icon attribute is set, so 0 means "no icon" and
            // leads to a null IconModel.
            val iconResId = getResourceId(R.styleable.CallToActionView_icon, EMPTY_INT)
            val iconModel = if (iconResId != EMPTY_INT) ResourceIconModel(iconResId) else null
            state.update {
                it.copy(
                    text = text,
                    icon = iconModel,
                    styleAttrId = attributeSet?.styleAttribute?.takeIf { attr -> attr != 0 }
                        ?: defStyleAttr.takeIf { attr -> attr != 0 }
                        ?: it.styleAttrId
                )
            }
            // Clickable unless the layout explicitly sets android:clickable to false.
            isClickable = getBoolean(R.styleable.CallToActionView_android_clickable, true)
            // The TypedArray must be recycled after the last read, so this stays after getBoolean.
            recycle()
        }
    }

    @Composable
    override fun Content() {
        TornadoTheme {
            // Collecting here makes every state.update recompose the button with the new state.
            val callToActionState = stateFlow.collectAsState().value
            BasicButton(
                state = callToActionState.toBasicButtonState(),
                style = resolveButtonStyle(callToActionState.styleAttrId)
            )
        }
    }

    fun setText(text: CharSequence?) {
        state.update { it.copy(text = text) }
    }

    fun setIcon(icon: IconModel?) {
        state.update { it.copy(icon = icon) }
    }

    /**
     * Takes a percentage: 45 becomes 0.45. The displayed status changes only while it is
     * DownloadProgress; in any other status the value is only cached until setStatus builds a
     * progress status.
     */
    fun setProgress(progress: Int) {
        progressFraction = progress.toFloat() / 100
        if (stateFlow.value.buttonStatus is DownloadProgress) {
            state.update { it.copy(buttonStatus = DownloadProgress(progressFraction)) }
        }
    }

    fun getText(): CharSequence? = stateFlow.value.text

    fun getIcon(): IconModel? = stateFlow.value.icon

    /**
     * Converts the cached fraction back to a percentage, truncating toward zero.
     */
    fun getProgress(): Int = (progressFraction * 100).toInt()

    /**
     * Reverse of setStatus: maps the current button status back to the view-level download state,
     * with null for no status.
     */
    fun getStatus(): DownloadViewState? = when (stateFlow.value.buttonStatus) {
        DownloadState -> DownloadViewState.DOWNLOADABLE
        IndeterminateProgress -> DownloadViewState.PREPARING
        is DownloadProgress -> DownloadViewState.DOWNLOADING
        is PausedProgress -> DownloadViewState.PAUSED
        is DownloadError -> DownloadViewState.ERROR
        DownloadComplete -> DownloadViewState.DOWNLOADED
        null -> null
    }

    fun setStatus(downloadViewState: DownloadViewState?) {
        val buttonStatus: ButtonStatus? = when (downloadViewState) {
            null -> null
            DownloadViewState.DOWNLOADABLE -> DownloadState
            DownloadViewState.PREPARING -> IndeterminateProgress
            // Downloading and paused both carry the last value passed to setProgress, or 0 if none
            // was set.
            DownloadViewState.DOWNLOADING -> DownloadProgress(progressFraction)
            DownloadViewState.PAUSED -> PausedProgress(progressFraction)
            DownloadViewState.DOWNLOADED -> DownloadComplete
            DownloadViewState.ERROR -> DownloadError
        }
        state.update { it.copy(buttonStatus = buttonStatus) }
    }

    fun setChecked(checked: Boolean) {
        state.update { it.copy(checked = checked) }
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        // The listener is wrapped into the Compose button's onClick and receives this view as the
        // clicked view. Clicks are therefore delivered by the button, not by the View's own click
        // handling.
        state.update { it.copy(onClick = { onClickListener?.onClick(this) }) }
        // Clears the View-level listener so the click is not also handled by the View itself.
        super.setOnClickListener(null)
    }

    private companion object {
        const val EMPTY_INT = 0
    }

    /**
     * Builds the progress content of the button, or returns null when the style has no progress style.
     */
    @Composable
    private fun progressContent(
        style: BasicButtonStyle,
        icon: IconModel?,
        checked: Boolean,
        buttonState: BasicButtonState,
        typedValue: TypedValue
    ): (@Composable () -> Unit)? {
        // A style without a progress style gives no progress content, so the caller gets null.
        val progressStyle = style.progressStyle
        return if (progressStyle == null) {
            null
        } else {
            { ProgressIcon(icon, progressStyle, checked, buttonState, typedValue) }
        }
    }

    @Composable
    private fun resolveButtonStyle(attributeStyle: Int): BasicButtonStyle {
        // Reads the Tornado theme supplied by the TornadoTheme wrapper in Content.
        val resolver = LocalTornadoTheme.current
        val tornadoTheme = resolver.callToActionStyles()
        // Resolves the stored attribute against the theme and compares it with each known style
        // attribute in order. The first attribute that resolves to the same value wins, and an
        // unmatched one falls back to the primary default style.
        val style = when (resolveThemeAttribute(attributeStyle, context)) {
            resolveThemeAttribute(R.attr.primaryCallToActionViewStyle, context) -> tornadoTheme.primary(DefaultVariant)
            resolveThemeAttribute(R.attr.primaryBackgroundlessCallToActionViewStyle, context) -> tornadoTheme.primary(BackgroundlessVariant)
            resolveThemeAttribute(R.attr.primaryUnlabeledCallToActionViewStyle, context) -> tornadoTheme.primary(UnlabeledVariant)
            resolveThemeAttribute(R.attr.secondaryCallToActionViewStyle, context) -> tornadoTheme.secondary(DefaultVariant)
            resolveThemeAttribute(R.attr.secondaryBackgroundlessCallToActionViewStyle, context) -> tornadoTheme.secondary(BackgroundlessVariant)
            resolveThemeAttribute(R.attr.secondaryUnlabeledCallToActionViewStyle, context) -> tornadoTheme.secondary(UnlabeledVariant)
            resolveThemeAttribute(R.attr.tertiaryCallToActionViewStyle, context) -> tornadoTheme.tertiary()
            // Same as the default quaternary style but with the ripple turned off.
            resolveThemeAttribute(R.attr.quaternaryNoRippleCallToActionViewStyle, context) -> tornadoTheme.quaternary(DefaultVariant).copy(rippleOn = RippleOn.None)

            resolveThemeAttribute(R.attr.quaternaryBackgroundlessCallToActionViewStyle, context) -> tornadoTheme.quaternary(BackgroundlessVariant)
            // The download style replaces the progress indicator of the quaternary style, if it has one
            resolveThemeAttribute(R.attr.quaternaryDownloadCallToActionViewStyle, context) -> tornadoTheme.quaternary(DefaultVariant).let { style ->
                style.copy(
                    progressStyle = style.progressStyle?.copy(
                        indicator = ProgressIndicatorStyle(StrokeCap.Round, LocalTornadoColors.current.accent)
                    )
                )
            }
            // Plain quaternary is checked after its no-ripple, backgroundless and download
            // variants.
            resolveThemeAttribute(R.attr.quaternaryCallToActionViewStyle, context) -> tornadoTheme.quaternary(DefaultVariant)
            resolveThemeAttribute(R.attr.quinaryCallToActionViewStyle, context) -> tornadoTheme.quinary(DefaultVariant)
            resolveThemeAttribute(R.attr.quinaryUnlabeledCallToActionViewStyle, context) -> tornadoTheme.quinary(UnlabeledVariant)
            resolveThemeAttribute(R.attr.sexternaryCallToActionViewStyle, context) -> tornadoTheme.sexternary()
            resolveThemeAttribute(R.attr.iconSmallCallToActionViewStyle, context) -> tornadoTheme.iconSmall()
            resolveThemeAttribute(R.attr.iconMediumCallToActionViewStyle, context) -> tornadoTheme.iconMedium()
            else -> tornadoTheme.primary(DefaultVariant)
        }
        return style
    }
}
