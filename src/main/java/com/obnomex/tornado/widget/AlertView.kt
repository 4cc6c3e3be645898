package com.obnomex.tornado.widget

import hu.welnovik.android.rtlmost.R
import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.obnomex.component.layout.model.Icon
import com.obnomex.component.layout.domain.core.model.IconType
import com.obnomex.tornado.drawable.IconRef
import com.squareup.picasso.Picasso
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import iconsource.IconRefSource
import app.ui2.setTextOrHide
import themes.resolveTypedValue

/**
 * View for alert.
 */
class AlertView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.alertViewStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the background view.
     */
    val backgroundView: ImageView

    /**
     * Holds the icon view.
     */
    val iconView: ImageView

    /**
     * Holds the title view.
     */
    val titleView: TextView

    /**
     * Holds the message view.
     */
    val messageView: TextView

    /**
     * Holds the primary action button.
     */
    val primaryActionButton: MaterialButton

    /**
     * Holds the secondary action button.
     */
    val secondaryActionButton: MaterialButton

    /**
     * Holds the error code view.
     */
    val errorCodeView: TextView

    init {
        // Attaching to this view makes the layout's children direct children of this
        // ConstraintLayout; every findViewById below depends on this running first.
        LayoutInflater.from(context).inflate(R.layout.view_alert, this, true)

        val startGuideline = findViewById<Guideline>(R.id.alert_guideline_start)
        val endGuideline = findViewById<Guideline>(R.id.alert_guideline_end)
        val buttonsFlow = findViewById<Flow>(R.id.alert_buttons_flow)
        backgroundView = findViewById(R.id.alert_background)
        iconView = findViewById(R.id.alert_icon)
        titleView = findViewById(R.id.alert_title)
        messageView = findViewById(R.id.alert_message)
        primaryActionButton = findViewById(R.id.alert_primary_action)
        secondaryActionButton = findViewById(R.id.alert_secondary_action)
        errorCodeView = findViewById(R.id.alert_error_code)

        // The background colour comes from the theme, not from the styled attributes read below.
        context.theme.resolveTypedValue(android.R.attr.colorBackground)?.let { setBackgroundColor(it.data) }

        // defStyleAttr defaults to alertViewStyle, so a theme can style every alert; defStyleRes 0
        // means there is no fallback style. The array must be recycled once all reads are done.
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.AlertView, defStyleAttr, 0)

        // Guidelines
        startGuideline.setGuidelineBegin(
            styledAttrs.getDimensionPixelSize(R.styleable.AlertView_marginHorizontal_alertView_guidelines, DEFAULT_VALUE)
        )
        // Both guidelines read the same attribute, so the start and end margins are always equal;
        // a missing attribute gives 0 and content reaches the edges.
        endGuideline.setGuidelineEnd(
            styledAttrs.getDimensionPixelSize(R.styleable.AlertView_marginHorizontal_alertView_guidelines, DEFAULT_VALUE)
        )

        // Icon
        iconView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // One dimension sets both width and height, so the icon stays square; a missing
            // attribute gives a 0 size.
            val iconSize = styledAttrs.getDimensionPixelSize(R.styleable.AlertView_size_alertView_icon, DEFAULT_VALUE)
            width = iconSize
            height = iconSize
            // Only the top and bottom margins come from attributes; the existing left and right
            // margins are kept.
            setMargins(
                leftMargin,
                styledAttrs.getDimensionPixelSize(R.styleable.AlertView_marginTop_alertView_icon, DEFAULT_VALUE),
                rightMargin,
                styledAttrs.getDimensionPixelSize(R.styleable.AlertView_marginBottom_alertView_icon, DEFAULT_VALUE)
            )
        }

        // Title
        titleView.maxLines = styledAttrs.getInt(R.styleable.AlertView_maxLines_alertView_title, Int.MAX_VALUE)
        // A missing appearance attribute falls back to DEFAULT_VALUE (0) as the resource id.
        TextViewCompat.setTextAppearance(titleView, styledAttrs.getResourceId(R.styleable.AlertView_textAppearance_alertView_title, DEFAULT_VALUE))

        // Message
        messageView.applyTopMargin(styledAttrs, R.styleable.AlertView_marginTop_alertView_message)
        // A missing attribute leaves the line count unlimited (Int.MAX_VALUE).
        messageView.maxLines = styledAttrs.getInt(R.styleable.AlertView_maxLines_alertView_message, Int.MAX_VALUE)
        TextViewCompat.setTextAppearance(messageView, styledAttrs.getResourceId(R.styleable.AlertView_textAppearance_alertView_message, DEFAULT_VALUE))

        // Buttons
        buttonsFlow.applyTopMargin(styledAttrs, R.styleable.AlertView_marginTop_alertView_actions)
        buttonsFlow.setHorizontalGap(
            styledAttrs.getDimensionPixelSize(R.styleable.AlertView_horizontalGap_alertView_actions, DEFAULT_VALUE)
        )
        buttonsFlow.setVerticalGap(
            styledAttrs.getDimensionPixelSize(R.styleable.AlertView_verticalGap_alertView_actions, DEFAULT_VALUE)
        )

        // Error Code
        errorCodeView.applyTopMargin(styledAttrs, R.styleable.AlertView_marginTop_alertView_errorCode)

        // Every styled attribute read must come before this; the orientation step below does not
        // use the array.
        styledAttrs.recycle()

        // Flow orientation
        when (resources.configuration.orientation) {
            // Portrait stacks the buttons and landscape puts them side by side; any other
            // orientation value leaves the Flow as laid out. This is evaluated only once, at
            // construction.
            Configuration.ORIENTATION_PORTRAIT -> buttonsFlow.setOrientation(Flow.VERTICAL)
            Configuration.ORIENTATION_LANDSCAPE -> buttonsFlow.setOrientation(Flow.HORIZONTAL)
        }
    }

    /**
     * Sets the top margin read from [styledAttrs] at [index], resetting the other margins to 0.
     */
    fun View.applyTopMargin(styledAttrs: TypedArray, index: Int) {
        (layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0, styledAttrs.getDimensionPixelSize(index, DEFAULT_VALUE), 0, 0
        )
    }

    /**
     * Change primary button text, icon and content description.
     *
     * @param text new text.
     * @param icon new icon drawable.
     * @param contentDescription new content description.
     */
    fun setPrimaryAction(text: String?, icon: Drawable?, contentDescription: String?) {
        // Only a non-null text makes the button visible here; with null, visibility is left to
        // setTextOrHide below.
        if (text != null)
            primaryActionButton.visibility = VISIBLE

        with(primaryActionButton) {
            setIcon(icon)
            setTextOrHide(text)
            setContentDescription(contentDescription)
        }
    }

    /**
     * Change secondary button text, icon and content description.
     *
     * @param text new text.
     * @param icon new icon drawable.
     * @param contentDescription new content description.
     */
    fun setSecondaryAction(text: String?, icon: Drawable?, contentDescription: String?) {
        // Same rule as the primary action: only a non-null text forces VISIBLE.
        if (text != null)
            secondaryActionButton.visibility = VISIBLE

        with(secondaryActionButton) {
            setIcon(icon)
            setTextOrHide(text)
            setContentDescription(contentDescription)
        }
    }

    /**
     * Change icon res.
     *
     * In case new res is 0, visibility of icon view will change to GONE.
     *
     * @param iconResId new res id.
     */
    fun setIconResId(@DrawableRes iconResId: Int) {
        iconView.apply {
            // A resource id of 0 hides the view, yet setImageResource is still called with it.
            visibility = if (iconResId == 0) GONE else VISIBLE
            setImageResource(iconResId)
        }
    }

    /**
     * Change primary button click listener.
     *
     * @param listener new listener.
     */
    fun setPrimaryActionClickListener(listener: (() -> Unit)?) =
        when (listener) {
            // Null clears the listener; otherwise the lambda is wrapped and the clicked view is
            // ignored.
            null -> primaryActionButton.setOnClickListener(null)
            else -> primaryActionButton.setOnClickListener { listener() }
        }

    /**
     * Change secondary button click listener.
     *
     * @param listener new listener.
     */
    fun setSecondaryActionClickListener(listener: (() -> Unit)?) =
        when (listener) {
            // Same rule as the primary listener.
            null -> secondaryActionButton.setOnClickListener(null)
            else -> secondaryActionButton.setOnClickListener { listener() }
        }

    /**
     * Change background drawable
     *
     * @param drawable new background drawable.
     */
    fun setBackgroundViewDrawable(drawable: Drawable?) {
        backgroundView.setImageDrawable(drawable)
    }

    companion object {
        /**
         * Fallback for every missing dimension and resource attribute read in init.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Change the error code text.
     *
     * @param text the error code text.
     */
    fun setErrorCode(text: String?) {
        errorCodeView.setTextOrHide(text)
    }

    /**
     * Change the icon drawable.
     *
     * @param icon the icon drawable.
     */
    fun setIconDrawable(icon: Drawable?) {
        iconView.apply {
            // Unlike setIconResId, this never changes visibility, even for a null drawable.
            setImageDrawable(icon)
            contentDescription = null
        }
    }

    /**
     * The extra details shown under the message, in the error code view; null or empty hides it.
     */
    var extraDetails: String?
        get() = errorCodeView.text?.toString()
        set(value) = setErrorCode(value)

    /**
     * The background image's address, loaded into the background view; null clears it.
     */
    var backgroundImageUri: Uri? = null
        set(value) {
            field = value
            if (value == null) {
                Picasso.get().cancelRequest(backgroundView)
                backgroundView.setImageDrawable(null)
            } else Picasso.get().load(value).into(backgroundView)
        }

    /**
     * Shows the icon that [source] refers to, resolved by [iconsHelper] (service logos in [serviceIconType],
     * colored when null); no source or no drawable hides the icon.
     */
    fun setIcon(iconsHelper: IconsHelper, source: IconRefSource?, serviceIconType: ServiceIconType?) {
        val drawable = when (val iconRef = source?.iconRef) {
            null -> null
            is IconRef.DesignSystemIcon -> iconsHelper.loadDrawable(context, Icon("", iconRef.attributeName, IconType.ICON), ServiceIconType.COLORED)
            is IconRef.DesignSystemIconAttr -> context.theme.resolveTypedValue(iconRef.attributeId)?.let { ContextCompat.getDrawable(context, it.resourceId) }
            is IconRef.ServiceIcon -> iconsHelper.loadDrawable(context, Icon("", iconRef.serviceCode, IconType.SERVICE_ICON), serviceIconType ?: ServiceIconType.COLORED)
        }
        iconView.visibility = if (drawable == null) GONE else VISIBLE
        setIconDrawable(drawable)
    }

    /**
     * Change the message text.
     *
     * @param text the message text.
     */
    fun setMessage(text: String?) {
        messageView.setTextOrHide(text)
    }

    /**
     * Change the title text.
     *
     * @param text the title text.
     */
    fun setTitle(text: String?) {
        titleView.setTextOrHide(text)
    }
}
