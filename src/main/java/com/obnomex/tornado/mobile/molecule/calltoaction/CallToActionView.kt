/*
 * Renders a call-to-action as a Compose view whose appearance is driven by a single immutable
 * CallToActionState held in a MutableStateFlow. The init block fills the text, icon and style
 * attribute of that state from XML attributes. Each setter (icon, text, progress, status, checked,
 * click listener) replaces the state through update and copy. Content collects the flow, so each
 * replacement recomposes: it resolves a ButtonStyle from the style attribute and draws the icon
 * according to its kind. Progress is kept apart as a fraction and is copied into the download
 * state only while downloading, or when the status is next set.
 */
package com.obnomex.tornado.mobile.molecule.calltoaction

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.datastore.preferences.protobuf.j_2
import apptheme.AppTheme
import apptheme.currentColors
import buttoncolors.ButtonDefaults
import buttonstyles.LocalButtonStyles
import calltoaction.CallToActionIcon
import calltoaction.CallToActionState
import com.obnomex.tornado.compose.theme.designsystem.molecule.CallToActionStyle
import com.obnomex.tornado.mobile.atom.DownloadViewState
import com.google.android.play.core.appupdate.e_2
import download.DownloadState
import icon.Icon
import iconbutton.IconButtonDefaults
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import hu.welnovik.android.rtlmost.R
import secondarybutton.SecondaryButtonDefaults
import styles.ButtonStyle
import styles.IconStyle
import surface.Surface
import theme.LocalColors
import theme.LocalTypography
import attribution.util.ThemeUtils

/**
 * When no defStyleAttr is passed, the primary CTA style attribute is the default, so an XML view
 * without a style falls into the primary branch of styleFor.
 */
open class CallToActionView @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null, defStyleAttr: Int = R.attr.primaryCallToActionViewStyle) : AbstractComposeView(ctx, set, defStyleAttr) {
    /**
     * Every change goes through update, which retries its copy lambda on contention, so two
     * setters racing on different fields do not drop each other's change.
     */
    private val stateFlow = MutableStateFlow(CallToActionState())

    /**
     * The state of this CTA.
     */
    val state: StateFlow<CallToActionState> = stateFlow.asStateFlow()
    /**
     * Holds the last progress as a fraction, independent of the download state, so that a later
     * DOWNLOADING or PAUSED status can pick it up; for example, progress = 50 stores 0.5, and the
     * getter gives back 0.5 * 100 = 50.
     */
    private var progressFraction = 0.0f

    init {
        isFocusable = true
        // The view itself does not take clicks; setOnClickListener keeps the action in the state
        // instead.
        isClickable = false

        // The default style resource is 0, so attributes come only from the attribute set and the
        // theme's defStyleAttr style; the typed array is recycled once the apply block has read
        // it.
        context.obtainStyledAttributes(set, R.styleable.CallToActionView, defStyleAttr, 0).apply {
            // Without an explicit style in the attribute set the given default style attribute is used.
            val mergedStyleAttr = set?.getStyleAttribute()?.takeIf { it != 0 } ?: defStyleAttr
            // A missing android:text gives null text, and an icon resource id of 0 gives a null
            // icon rather than a Resource wrapping 0.
            stateFlow.update { state ->
                state.copy(
                        text = getString(R.styleable.CallToActionView_android_text),
                        icon = getResourceId(R.styleable.CallToActionView_icon, 0)
                                .takeIf { it != 0 }
                                ?.let(CallToActionIcon::Resource),
                        styleAttr = mergedStyleAttr
                )
            }
        }.recycle()
    }

    @Composable
    final override fun Content() {
        AppTheme {
            // Reading the collected value here subscribes this composition to the flow, so each
            // stateFlow.update recomposes with the new state.
            val currentState = state.collectAsState().value
            val style = styleFor(currentState.styleAttr)
            // The TypedValue is remembered, so one instance is handed to painter icons across
            // recompositions instead of being created on each pass.
            IconContent(style, currentState.icon, currentState.isChecked, remember { TypedValue() })
        }
    }

    /**
     * Draws the icon of this CTA when the style defines an icon style.
     */
    @Composable
    fun IconContent(style: ButtonStyle, icon: CallToActionIcon?, isChecked: Boolean, typedValue: TypedValue) {
        val iconStyle = style.iconStyle
        // A style without an icon style draws nothing, whatever icon the state holds; the tertiary
        // style is such a case.
        if (iconStyle != null) {
            // A resource icon is drawn only for a positive drawable id. A painter icon is shown,
            // with an animation, only while the CTA is checked. A composable icon sits in a
            // surface with 100 percent corner rounding, using the icon style's background and
            // border.
            when (icon) {
                null -> Unit
                is CallToActionIcon.Resource -> if (icon.drawableId > 0) Icon(iconStyle, icon.drawableId)
                is CallToActionIcon.Painter -> AnimatedVisibility(visible = isChecked, label = "") {
                    icon.content(typedValue, iconStyle)
                }
                is CallToActionIcon.Composable -> Surface(
                        shape = RoundedCornerShape(percent = 100),
                        color = iconStyle.backgroundColor,
                        border = iconStyle.border
                ) {
                    // The composable icon receives this view itself along with the resolved icon
                    // style.
                    icon.content(this@CallToActionView, iconStyle)
                }
            }
        }
    }

    /**
     * Resolves the [ButtonStyle] matching the given style attribute, falling back to the primary style.
     */
    @Composable
    fun styleFor(@AttrRes styleAttr: Int): ButtonStyle {
        LocalButtonStyles.current
        val secondaryDefaults = SecondaryButtonDefaults
        // The given attribute and each known attribute are resolved against the theme and compared
        // by resource id, so the first branch whose id matches wins; an id matching none falls to
        // the else branch, which builds the same style as the primary branch.
        return when (ThemeUtils.resolveResourceId(styleAttr, context)) {
            // Primary: button typography coloured onAccent, default button colours, no border, and
            // an icon tinted onAccent on a transparent background.
            ThemeUtils.resolveResourceId(R.attr.primaryCallToActionViewStyle, context) -> ButtonStyle(
                    CallToActionStyle.Orientation.Horizontal,
                    LocalTypography.current.button.regular.textStyle.copy(color = LocalColors.current.onAccent),
                    1,
                    colors = ButtonDefaults.colors(),
                    padding = j_2(0),
                    border = null,
                    iconStyle = IconStyle(j_2(1), LocalColors.current.onAccent, Color.Transparent, null, null)
            )
            ThemeUtils.resolveResourceId(R.attr.secondaryCallToActionViewStyle, context) -> secondaryDefaults.style()
            // Secondary without background: a transparent background, with the content colour
            // taken from the background colour that the secondary style reports for true.
            ThemeUtils.resolveResourceId(R.attr.secondaryBackgroundlessCallToActionViewStyle, context) -> secondaryDefaults.style().copy(
                    colors = ButtonDefaults.colors(
                            backgroundColor = Color.Transparent,
                            contentColor = secondaryDefaults.style().colors.backgroundColor(true).value
                    )
            )
            // Secondary without label: identical to secondary except that the text style is null.
            ThemeUtils.resolveResourceId(R.attr.secondaryUnlabeledCallToActionViewStyle, context) -> secondaryDefaults.style().copy(
                    textStyle = null
            )
            // Tertiary: body-strong text in onBackground at 60 percent alpha with normal weight,
            // Int.MAX_VALUE as the third argument, transparent colours around onBackground, and no
            // icon style, so IconContent draws no icon for it.
            ThemeUtils.resolveResourceId(R.attr.tertiaryCallToActionViewStyle, context) -> ButtonStyle(
                    CallToActionStyle.Orientation.Horizontal,
                    LocalTypography.current.bodyStrong.medium.textStyle.copy(
                            color = LocalColors.current.onBackground.copy(alpha = 0.6f),
                            fontWeight = FontWeight.Normal
                    ),
                    Int.MAX_VALUE,
                    colors = ButtonDefaults.colors(
                            Color.Transparent,
                            LocalColors.current.onBackground,
                            Color.Transparent,
                            LocalColors.current.onBackground
                    ),
                    textPadding = e_2.g,
                    padding = j_2(6),
                    border = null,
                    iconStyle = null
            )
            // Quaternary without background: colours come from currentColors() rather than
            // LocalColors, with the icon in onBackground on an onAccent background.
            ThemeUtils.resolveResourceId(R.attr.quaternaryBackgroundlessCallToActionViewStyle, context) -> ButtonStyle(
                    CallToActionStyle.Orientation.Horizontal,
                    LocalTypography.current.body.medium.textStyle.copy(color = currentColors().onBackground),
                    1,
                    colors = ButtonDefaults.colors(
                            Color.Transparent,
                            currentColors().onBackground,
                            Color.Transparent,
                            currentColors().onBackground
                    ),
                    padding = j_2(2),
                    border = null,
                    iconStyle = IconStyle(j_2(3), currentColors().onBackground, currentColors().onAccent, null, null)
            )
            ThemeUtils.resolveResourceId(R.attr.iconSmallCallToActionViewStyle, context) -> IconButtonDefaults.small()
            // The medium icon style copies the small one and replaces only its icon style, in
            // onBackground on a transparent background.
            ThemeUtils.resolveResourceId(R.attr.iconMediumCallToActionViewStyle, context) -> IconButtonDefaults.small().copy(
                    iconStyle = IconStyle(j_2(7), LocalColors.current.onBackground, Color.Transparent, null, null)
            )
            else -> ButtonStyle(
                    CallToActionStyle.Orientation.Horizontal,
                    LocalTypography.current.button.regular.textStyle.copy(color = LocalColors.current.onAccent),
                    1,
                    colors = ButtonDefaults.colors(),
                    padding = j_2(0),
                    border = null,
                    iconStyle = IconStyle(j_2(1), LocalColors.current.onAccent, Color.Transparent, null, null)
            )
        }
    }

    /**
     * Gets the CTA icon.
     *
     * @return the CTA icon
     */
    /**
     * Sets this CTA icon.
     *
     * @param icon the CTA icon
     */
    var icon: CallToActionIcon?
        get() = state.value.icon
        set(icon) {
            stateFlow.update { state -> state.copy(icon = icon) }
        }
    /**
     * Gets this CTA text.
     *
     * @return this CTA text
     */
    /**
     * Sets this CTA text.
     *
     * @param text the CTA text
     */
    var text: CharSequence?
        get() = state.value.text
        set(text) {
            stateFlow.update { state -> state.copy(text = text) }
        }
    /**
     * Gets this CTA progress.
     *
     * @return this CTA progress
     */
    /**
     * Sets this CTA progress.
     *
     * @param progress the CTA progress
     */
    var progress: Int
        get() = (progressFraction * 100).toInt()
        set(progress) {
            progressFraction = progress.toFloat() / 100.0f
            // Outside the downloading state, only the fraction is stored. For example, with status
            // PAUSED, setting progress = 30 leaves Paused with its earlier fraction until status
            // is set again.
            if (state.value.downloadState is DownloadState.Downloading) {
                stateFlow.update { state -> state.copy(downloadState = DownloadState.Downloading(progressFraction)) }
            }
        }
    /**
     * Gets the DownloadStatus of this CTA.
     *
     * @return the downloadStatus of this CTA
     */
    /**
     * Sets the DownloadStatus of this CTA.
     *
     * @param status the DownloadStatus
     */
    var status: DownloadViewState?
        get() = when (val downloadState = state.value.downloadState) {
            // Maps the sealed download state to the view enum, dropping any progress fraction
            // carried by Downloading or Paused.
            DownloadState.Downloadable -> DownloadViewState.DOWNLOADABLE
            DownloadState.Preparing -> DownloadViewState.PREPARING
            is DownloadState.Downloading -> DownloadViewState.DOWNLOADING
            is DownloadState.Paused -> DownloadViewState.PAUSED
            is DownloadState.Error -> DownloadViewState.ERROR
            DownloadState.Downloaded -> DownloadViewState.DOWNLOADED
            // A state with no download state reports a null status.
            null -> null
        }
        set(status) {
            // DOWNLOADING and PAUSED take the stored fraction, so the order progress then status
            // works. For example, progress = 50 followed by status = DOWNLOADING yields
            // Downloading(0.5).
            stateFlow.update { state ->
                when (status) {
                    DownloadViewState.DOWNLOADABLE -> DownloadState.Downloadable
                    DownloadViewState.PREPARING -> DownloadState.Preparing
                    DownloadViewState.DOWNLOADING -> DownloadState.Downloading(progressFraction)
                    DownloadViewState.PAUSED -> DownloadState.Paused(progressFraction)
                    DownloadViewState.ERROR -> DownloadState.Error
                    DownloadViewState.DOWNLOADED -> DownloadState.Downloaded
                    null -> null
                }.let { downloadState -> state.copy(downloadState = downloadState) }
            }
        }

    /**
     * Sets the checked state of this CTA.
     *
     * @param checked the checked state of this CTA
     */
    fun setChecked(checked: Boolean) {
        // Checked is what shows or hides a painter icon in IconContent.
        stateFlow.update { state -> state.copy(isChecked = checked) }
    }

    /**
     * Stores the click action in the state and clears the listener of the view itself.
     *
     * @param listener the listener
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        // The listener is wrapped in a lambda that passes this view to onClick; a null listener
        // still stores a lambda, which then does nothing.
        stateFlow.update { state -> state.copy(onClickListener = { listener?.onClick(this) }) }
        // Clearing the View's own listener means clicks reach the action only through the
        // onClickListener kept in the state.
        super.setOnClickListener(null)
    }

    /**
     * Sets this CTA text.
     *
     * @param text the CTA text
     */
    fun setText(@StringRes text: Int) {
        // The string is resolved once with the current context and stored as plain text in the
        // state.
        stateFlow.update { state -> state.copy(text = getContext().getString(text)) }
    }
}
