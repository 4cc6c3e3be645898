/*
 * Builds a full-screen alert by inflating a fixed layout into this ConstraintLayout and styling
 * its children from the AlertView styleable attributes, which are read once in init. After
 * construction, callers fill it in through the setters. Text setters go through setTextOrHide, the
 * two action buttons share configureActionButton and setActionClickListener, and the icon can be
 * set either by drawable or by resource id. Button stacking follows the screen orientation at
 * construction time, and the top padding tracks the system bars inset so the content starts below
 * them.
 */
package com.obnomex.tornado.mobile.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.google.android.material.button.MaterialButton
import fr.m6.tornado.view.setDrawable
import hu.welnovik.android.rtlmost.R
import themes.resolveThemeColor
import typography.setTextAppearance
import views.doOnApplyWindowInsets
import app.ui2.setTextOrHide

/**
 * Alert view made of a background, an icon, a title, a message, two actions and an error code.
 *
 * Properties are exposed but can be styled in XML.
 *
 * attrs:
 * -- guidelines
 * * marginHorizontal
 *
 * -- icon
 * * size
 * * marginTop
 * * marginBottom
 *
 * -- title
 * * maxLines
 * * textAppearance
 *
 * -- message
 * * maxLines
 * * marginTop
 * * textAppearance
 *
 * -- actions container
 * * marginTop
 * * horizontalGap
 * * verticalGap
 *
 * -- error code
 * * marginTop
 */
class AlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.alertViewStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Fallback for every attribute read in init, and the "no icon" marker in setIconResId; 0 is
     * not a valid resource id, so an unstyled view gets zero margins, gaps and icon size.
     */
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Child views exposed for direct styling; each one is found in the inflated layout during
     * init, so all are set before any setter can run.
     */
    val backgroundView: ImageView
    val iconView: ImageView
    val titleView: TextView
    val messageView: TextView
    val errorCodeView: TextView
    val primaryActionButton: MaterialButton
    val secondaryActionButton: MaterialButton

    init {
        // Attaching to this view must happen first, since every findViewById below searches the
        // children added here.
        LayoutInflater.from(context).inflate(R.layout.view_alert, this, true)

        val horizontalGuidelineStart: Guideline = findViewById(R.id.alert_guideline_start)
        val horizontalGuidelineEnd: Guideline = findViewById(R.id.alert_guideline_end)
        val buttonsFlow: Flow = findViewById(R.id.alert_buttons_flow)
        backgroundView = findViewById(R.id.alert_background)
        iconView = findViewById(R.id.alert_icon)
        titleView = findViewById(R.id.alert_title)
        messageView = findViewById(R.id.alert_message)
        errorCodeView = findViewById(R.id.alert_error_code)
        primaryActionButton = findViewById(R.id.alert_primary_action)
        secondaryActionButton = findViewById(R.id.alert_secondary_action)

        // The background is set here, before the attributes are read, and is not taken from them.
        setBackgroundColor(context.theme.resolveThemeColor())

        // Passing defStyleAttr lets the theme's style supply values the XML tag leaves out; no
        // fallback style resource is given.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.AlertView,
            defStyleAttr,
            0
        )

        typedArray.apply {
            // One margin feeds both guidelines, so the content is inset equally on each side: with
            // 24 px on a 1080 px wide view, it spans 1032 px.
            val horizontalMargin = getDimensionPixelSize(R.styleable.AlertView_marginHorizontal_alertView_guidelines, DEFAULT_VALUE)
            horizontalGuidelineStart.setGuidelineBegin(horizontalMargin)
            horizontalGuidelineEnd.setGuidelineEnd(horizontalMargin)

            iconView.updateLayoutParams<MarginLayoutParams> {
                // Only one size attribute exists, so the icon is square (a size of 48 px gives 48
                // × 48); left and right margins keep their layout values, while top and bottom
                // come from attrs.
                height = getDimensionPixelSize(R.styleable.AlertView_size_alertView_icon, DEFAULT_VALUE)
                width = height
                setMargins(
                    leftMargin,
                    getDimensionPixelSize(R.styleable.AlertView_marginTop_alertView_icon, DEFAULT_VALUE),
                    rightMargin,
                    getDimensionPixelSize(R.styleable.AlertView_marginBottom_alertView_icon, DEFAULT_VALUE)
                )
            }

            titleView.apply {
                // Int.MAX_VALUE as the fallback means there is no line limit unless one is styled.
                maxLines = getInt(R.styleable.AlertView_maxLines_alertView_title, Int.MAX_VALUE)
                setTextAppearance(this, getResourceId(R.styleable.AlertView_textAppearance_alertView_title, DEFAULT_VALUE))
            }

            messageView.apply {
                updateLayoutParams<MarginLayoutParams> {
                    topMargin = getDimensionPixelSize(R.styleable.AlertView_marginTop_alertView_message, DEFAULT_VALUE)
                }
                maxLines = getInt(R.styleable.AlertView_maxLines_alertView_message, Int.MAX_VALUE)
                setTextAppearance(this, getResourceId(R.styleable.AlertView_textAppearance_alertView_message, DEFAULT_VALUE))
            }

            buttonsFlow.apply {
                updateLayoutParams<MarginLayoutParams> {
                    topMargin = getDimensionPixelSize(R.styleable.AlertView_marginTop_alertView_actions, DEFAULT_VALUE)
                }

                // horizontalGap separates the buttons when the flow puts them in a row,
                // verticalGap when it stacks them.
                setHorizontalGap(getDimensionPixelSize(R.styleable.AlertView_horizontalGap_alertView_actions, DEFAULT_VALUE))
                setVerticalGap(getDimensionPixelSize(R.styleable.AlertView_verticalGap_alertView_actions, DEFAULT_VALUE))
            }

            errorCodeView.updateLayoutParams<MarginLayoutParams> {
                topMargin = getDimensionPixelSize(R.styleable.AlertView_marginTop_alertView_errorCode, DEFAULT_VALUE)
            }

            // Recycle only after the last read; the TypedArray must not be used afterwards.
            recycle()
        }

        // Decided once at construction: portrait stacks the buttons, landscape puts them side by
        // side, and any other orientation value keeps the layout's own setting. Nothing in this
        // class reapplies it later.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> buttonsFlow.setOrientation(Flow.VERTICAL)
            Configuration.ORIENTATION_LANDSCAPE -> buttonsFlow.setOrientation(Flow.HORIZONTAL)
        }

        // Only the top padding is replaced, with the system bars' top inset; the other paddings
        // are kept. The insets are returned unchanged rather than consumed.
        doOnApplyWindowInsets { _, inset, _ ->
            updatePadding(
                top = inset.insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            )
            inset
        }
    }

    fun configurePrimaryAction(
        text: String?,
        icon: Drawable? = null,
        contentDescription: String? = null
    ) {
        configureActionButton(primaryActionButton, text, icon, contentDescription)
    }

    fun configureSecondaryAction(
        text: String?,
        icon: Drawable? = null,
        contentDescription: String? = null
    ) {
        configureActionButton(secondaryActionButton, text, icon, contentDescription)
    }

    fun setBackgroundViewDrawable(drawable: Drawable?) {
        backgroundView.setImageDrawable(drawable)
    }

    fun setErrorCode(text: String?) {
        errorCodeView.setTextOrHide(text)
    }

    fun setIconDrawable(drawable: Drawable?) {
        iconView.setDrawable(drawable, null)
    }

    fun setIconResId(@DrawableRes drawableResId: Int) {
        iconView.apply {
            // 0 hides the icon and any other id shows it; the id is still passed to
            // setImageResource, so 0 also drops the previous image.
            visibility = if (drawableResId == DEFAULT_VALUE) GONE else VISIBLE
            setImageResource(drawableResId)
        }
    }

    fun setMessage(text: String?) {
        messageView.setTextOrHide(text)
    }

    fun setPrimaryActionClickListener(clickListener: (View.() -> Unit)?) {
        setActionClickListener(primaryActionButton, clickListener)
    }

    fun setSecondaryActionClickListener(clickListener: (View.() -> Unit)?) {
        setActionClickListener(secondaryActionButton, clickListener)
    }

    fun setTitle(text: String?) {
        titleView.setTextOrHide(text)
    }

    private fun configureActionButton(
        button: MaterialButton,
        text: String?,
        icon: Drawable? = null,
        contentDescription: String? = null
    ) {
        button.apply {
            // Visibility is forced on only for non-null text, and before setTextOrHide runs, so a
            // null text leaves the decision to that helper.
            if (text != null) isVisible = true

            // Icon and content description are always overwritten, so calling with only a text
            // clears an earlier icon.
            this.icon = icon
            setTextOrHide(text)
            this.contentDescription = contentDescription
        }
    }

    private fun setActionClickListener(button: MaterialButton, clickListener: (View.() -> Unit)?) {
        button.apply {
            // A null listener removes the previous one; otherwise the lambda runs with the clicked
            // button as its receiver.
            if (clickListener == null) setOnClickListener(null)
            else setOnClickListener { clickListener() }
        }
    }
}
