/*
 * Hosts a header inside a nested scroll view and fades a large top area into a toolbar as the user
 * scrolls. Each scroll change runs updateProgress, which turns scrollY into an eased 0..1 fraction
 * of the top container's height. setProgress then maps that fraction to alphas and to the small
 * logo's offset. Callers fill the containers through the set*Content methods.
 */
package com.obnomex.feature.authentication.presentation.mobile.common

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView

import listeners.LayoutChangeListener

import hu.welnovik.android.rtlmost.R

class AnimatedToolbarLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val toolbarContainer: ViewGroup
    private val toolbarBackground: ViewGroup
    val topContainer: ViewGroup
    val bottomContainer: ViewGroup
    val smallLogoContainer: ViewGroup
    private val scrollView: NestedScrollView
    private val scrollContentContainer: ViewGroup
    /**
     * 8dp converted to pixels for the current density, for example 16 at density 2.0, and used as
     * the gap below the toolbar.
     */
    private val toolbarTopMarginPx: Int

    init {
        LayoutInflater.from(context).inflate(R.layout.animated_toolbar_logo_view, this, true)

        toolbarTopMarginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics
        ).toInt()

        val animatedToolbarConstraintLayout = findViewById<ConstraintLayout>(R.id.constraintLayout_animatedToolbar)
        scrollContentContainer = findViewById(R.id.linearLayout_animatedToolbar_scrollContent)
        toolbarContainer = findViewById(R.id.frameLayout_animatedToolbar_toolbarContainer)
        toolbarBackground = findViewById(R.id.frameLayout_animatedToolbar_toolbarBackground)
        topContainer = findViewById(R.id.frameLayout_animatedToolbar_topContainer)
        bottomContainer = findViewById(R.id.frameLayout_animatedToolbar_bottomContainer)
        smallLogoContainer = findViewById(R.id.frameLayout_animatedToolbar_smallLogoContainer)
        scrollView = findViewById(R.id.nestedScrollView_animatedToolbar)

        scrollView.setOnScrollChangeListener(
            { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int -> updateProgress() }
        )

        addOnLayoutChangeListener(LayoutChangeListener(this))
    }

    private val interpolator = DecelerateInterpolator()

    /** Off: scrolling leaves the header as it is (the onboarding shows it still). */
    private var animationEnabled = true

    fun setAnimationEnabled(enabled: Boolean) {
        animationEnabled = enabled
    }

    internal fun updateProgress() {
        // While animation is off, the header keeps its last state. For example, scrollY 100 over a
        // 400 px top container gives 0.25, which the decelerate curve eases to 0.4375. The clamp
        // holds the value at 1 once scrolling goes past the container.
        if (animationEnabled) setProgress(interpolator.getInterpolation((scrollView.scrollY.toFloat() / topContainer.height).coerceIn(0f, 1f)))
    }

    /**
     * @param progress between 0f and 1f depending on what is visible
     */
    private fun setProgress(progress: Float) {
        toolbarBackground.alpha = progress
        topContainer.alpha = 1f - progress

        // The small logo stays hidden until progress 0.55 and is fully shown at 0.8. At 0.675 its
        // alpha is 0.5.
        smallLogoContainer.alpha = ((progress - 0.55f) / 0.25f).coerceIn(0f, 1f)

        // Falls from 1 at progress 0.55 to 0 at 0.9, so the small logo slides up by its own top
        // margin. With a 40 px margin at progress 0.725, it still sits 20 px low.
        val scrollViewState = 1 - ((progress - 0.55f) / 0.35f).coerceIn(0f, 1f)
        smallLogoContainer.translationY =
            (smallLogoContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin * scrollViewState
    }

    fun replaceContent(parent: ViewGroup, view: View) {
        // Existing children are removed first, so each container holds only the last view passed
        // in.
        parent.removeAllViews()
        parent.addView(view)
    }

    /**
     * A null view keeps the current child. The container is shown for a view and hidden for null.
     */
    fun setSmallContentOrHide(view: View?) {
        if (view != null) replaceContent(smallLogoContainer, view)
        smallLogoContainer.visibility = if (view != null) View.VISIBLE else View.GONE
    }

    fun setToolbarContentOrHide(view: View?) {
        if (view != null) replaceContent(toolbarContainer, view)
        topContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // A null view keeps any old toolbar child but moves the top container to the top. A 56
            // px toolbar at density 2.0 gives a 72 px margin.
            topMargin = if (view == null) 0 else toolbarTopMarginPx + toolbarHeight
        }
    }

    private val toolbarHeight get() = toolbarContainer.layoutParams.height

    fun setBottomContent(view: View) = replaceContent(bottomContainer, view)
    fun setTopContent(view: View) = replaceContent(topContainer, view)
}
