/*
 * Draws one shape per page of a FakeDragController and turns touches into paging. The pager's
 * scroll callback stores the page index and offset and invalidates the view. onDraw then lays out
 * the shapes so the current one is wide and the next one grows as the offset rises. All shapes are
 * drawn with a single TintableDrawable whose bounds and fraction are reset before each draw. Touch
 * input either drags the pager through a fake drag once movement passes the touch slop, or, for a
 * tap, steps one page when it lands in the left or right third. Nothing is drawn, measured from
 * page count or handled by touch until setViewPager attaches a pager.
 */
package com.obnomex.tornado.atom.viewpagerindicator

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.ViewCompat
import ui.drawable.LineDrawable
import ui.drawable.RoundRectDrawable
import ui.drawable.TintableDrawable
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.StyleableIds as Styleable
import app.widget.FakeDragController
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Simple [View] which displays a line or a pill that represents the current page.
 *
 * This view is attached to a [FakeDragController].
 *
 */
class ShapePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.shapePageIndicatorStyle
) : View(context, attrs, defStyleAttr) {

    /**
     * Stays null until setViewPager runs; onDraw and onTouchEvent return early while it is null.
     */
    private var pager: FakeDragController? = null
    /**
     * Updated only by the scroll callback and read by onDraw, scale and the tap handling.
     */
    private var currentPage = 0
    private var pageOffset = 0f
    /**
     * X of the active pointer at the last point where dragging was measured; each move's delta is
     * taken from it.
     */
    private var lastTouchX = -1f
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    /**
     * Becomes true once a move passes touchSlop and is cleared on up or cancel.
     */
    private var isDragging = false
    /**
     * Makes sure beginFakeDrag succeeds at most once per gesture before fakeDragBy is used.
     */
    private var fakeDragStarted = false

    /**
     * Registered and removed in setViewPager; only scroll updates change state.
     */
    private val pageChangeListener = object : FakeDragController.DragCallback {
        override fun onDragStarted() {
            // ignored
        }

        override fun onDragEnded() {
            // ignored
        }

        override fun onScrolled(position: Int, offset: Float) {
            currentPage = position
            pageOffset = offset
            invalidate()
        }
    }

    /**
     * Current selected shape color.
     */
    var selectedColor: Int
        get() = indicatorDrawable.targetColor
        set(color) {
            // The selected color lives on the drawable as targetColor, so a shape change must copy
            // it over (see setIndicatorDrawable).
            indicatorDrawable.targetColor = color
            invalidate()
        }

    /**
     * Current unselected shape color.
     */
    var unselectedColor: Int
        get() = indicatorDrawable.currentColor
        set(color) {
            // The unselected color is stored as the drawable's currentColor.
            indicatorDrawable.currentColor = color
            invalidate()
        }

    var indicatorShape = IndicatorShape.LINE
        set(value) {
            // An unchanged shape returns early, so no new drawable is created.
            if (field == value) {
                return
            }
            field = value
            setIndicatorDrawable(value.createDrawable())
            invalidate()
        }

    /**
     * Declared after indicatorShape so that property is already initialized to LINE when
     * createDrawable runs here.
     */
    private var indicatorDrawable: TintableDrawable = indicatorShape.createDrawable()

    /**
     * Current selected shape width.
     */
    var selectedShapeWidth = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Current unselected shape width.
     */
    var unselectedShapeWidth = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Current shape height.
     */
    var shapeHeight = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Distance between two shapes.
     */
    var gapWidth = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Whether the indicator drawable uses a shift transition.
     */
    var shiftTransition: Boolean
        get() = indicatorDrawable.slideEnabled
        set(value) {
            // Stored on the drawable itself, so it follows the drawable across shape changes only
            // through setIndicatorDrawable.
            indicatorDrawable.slideEnabled = value
            indicatorDrawable.invalidateSelf()
            invalidate()
        }

    /**
     * Enables or disables the selected color interpolation between two indicators.
     */
    var selectedColorInterpolationEnabled: Boolean
        get() = indicatorDrawable.animateColor
        set(value) {
            indicatorDrawable.animateColor = value
            indicatorDrawable.invalidateSelf()
            invalidate()
        }

    /**
     * NONE until updateAlignments runs from the gravity setter or a layout direction change.
     */
    private var horizontalAlignment = Alignment.NONE
    private var verticalAlignment = Alignment.NONE

    /**
     * The platform's paging touch slop value, used for handling touch gestures.
     */
    private var touchSlop = 0

    /**
     * @see Gravity
     */
    var gravity: Int = 0
        set(gravity) {
            field = gravity
            // Recomputed immediately because horizontal alignment depends on both gravity and
            // layout direction.
            updateAlignments()
            invalidate()
        }

    init {
        // In edit mode no attributes are read, so widths, height, gap and touchSlop all remain 0.
        if (!isInEditMode) {
            // Load the styled attributes and set their properties
            val a = context.obtainStyledAttributes(
                attrs,
                Styleable.ShapePageIndicator,
                defStyleAttr,
                0
            )
            // Defaults to CENTER, and the assignment goes through the setter, which also resolves
            // the alignments.
            gravity = a.getInt(Styleable.ShapePageIndicator_android_gravity, Gravity.CENTER)
            unselectedShapeWidth =
                a.getDimension(Styleable.ShapePageIndicator_unselectedShapeWidth, 0f)
            selectedShapeWidth = a.getDimension(Styleable.ShapePageIndicator_selectedShapeWidth, 0f)
            shapeHeight = a.getDimension(Styleable.ShapePageIndicator_shapeHeight, 0f)
            gapWidth = a.getDimension(Styleable.ShapePageIndicator_gapWidth, 0f)

            // Passing the current color as the default keeps the drawable's own color when the
            // attribute is absent.
            unselectedColor = a.getColor(
                Styleable.ShapePageIndicator_unselectedColor,
                unselectedColor
            )
            selectedColor = a.getColor(Styleable.ShapePageIndicator_selectedColor, selectedColor)


            // The attribute holds an enum ordinal; for example, 1 selects PILL. An out-of-range
            // value yields null from getOrNull and keeps the current shape.
            a.getInt(
                Styleable.ShapePageIndicator_indicatorShape,
                indicatorShape.ordinal
            ).let { indicatorOrdinal ->
                IndicatorShape.values().getOrNull(indicatorOrdinal)?.let { indicator ->
                    indicatorShape = indicator
                }
            }

            // Set after the shape, so these flags land on the final drawable.
            shiftTransition =
                a.getBoolean(Styleable.ShapePageIndicator_shiftTransition, false)

            selectedColorInterpolationEnabled =
                a.getBoolean(
                    Styleable.ShapePageIndicator_selectedColorInterpolationEnabled,
                    false
                )

            a.recycle()

            val configuration = ViewConfiguration.get(context)
            // Movement smaller than this paging slop is treated as a tap, not a drag.
            touchSlop = configuration.scaledPagingTouchSlop
        }
    }

    /**
     * The replacement drawable takes over both colors and both transition flags, so changing the
     * shape keeps the visual settings.
     */
    private fun setIndicatorDrawable(newDrawable: TintableDrawable) {
        newDrawable.targetColor = indicatorDrawable.targetColor
        newDrawable.currentColor = indicatorDrawable.currentColor
        newDrawable.slideEnabled = indicatorDrawable.slideEnabled
        newDrawable.invalidateSelf()
        newDrawable.animateColor = indicatorDrawable.animateColor
        newDrawable.invalidateSelf()
        indicatorDrawable = newDrawable
        invalidate()
    }

    @Suppress("DEPRECATION")
    private fun updateAlignments() {
        // Needed so START and END gravity resolve to LEFT or RIGHT.
        val layoutDirection = ViewCompat.getLayoutDirection(this)
        horizontalAlignment = Alignment.fromGravity(
            gravity, Gravity.HORIZONTAL_GRAVITY_MASK, Gravity.AXIS_X_SHIFT, layoutDirection
        )
        verticalAlignment = Alignment.fromGravity(
            gravity, Gravity.VERTICAL_GRAVITY_MASK, Gravity.AXIS_Y_SHIFT, layoutDirection
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val currPager = pager ?: return

        val count = currPager.itemCount
        if (count == 0) {
            // Nothing to draw without pages.
            return
        }

        // When pages were removed and the stored page is now past the end, the pager is moved to
        // the last page and this frame draws nothing.
        if (currentPage >= count) {
            currPager.setCurrentItem(count - 1)
            return
        }

        val paddingTop = paddingTop.toFloat()
        val paddingBottom = paddingBottom.toFloat()
        val paddingLeft = paddingLeft.toFloat()
        val paddingRight = paddingRight.toFloat()
        val contentWidth = width.toFloat() - paddingLeft - paddingRight
        val contentHeight = height.toFloat() - paddingTop - paddingBottom

        // FILL is treated like top alignment; the shape height is never stretched.
        val topOffset = when (verticalAlignment) {
            Alignment.NONE, Alignment.BEFORE, Alignment.FILL -> 0f
            Alignment.AFTER -> contentHeight - shapeHeight
            Alignment.CENTER -> (contentHeight - shapeHeight) / 2
        }
        val top = paddingTop + topOffset
        val bottom = top + shapeHeight

        // Example: 3 pages, unselected 10, selected 20 and gap 5 give 2*10 + 20 + 2*5 = 50.
        val totalDesiredWidth = (count - 1) * unselectedShapeWidth + selectedShapeWidth + (count - 1) * gapWidth
        val remainingWidth = contentWidth - totalDesiredWidth
        // Only shrinks, never enlarges. With content width 40 and desired width 50, the scale is
        // 0.8, which applies to positions (gaps included) and widths, but not to height.
        val scale = if (remainingWidth < 0) contentWidth / totalDesiredWidth else 1f

        // Only spare width is distributed. With content 60 and desired 50, CENTER shifts the row
        // by 5 and AFTER by 10.
        val leftOffset = if (remainingWidth > 0) {
            when (horizontalAlignment) {
                Alignment.NONE, Alignment.BEFORE, Alignment.FILL -> 0f
                Alignment.AFTER -> remainingWidth.toFloat()
                Alignment.CENTER -> remainingWidth / 2f
            }
        } else {
            0f
        }
        val startLeft = paddingLeft + leftOffset

        for (i in 0 until count) {
            // Shapes up to the current one sit as if every shape before them had the unselected
            // width.
            val leftDouble = if (i <= currentPage) {
                i * (unselectedShapeWidth + gapWidth)
            } else {
                // The next shape's start moves left as its predecessor shrinks. With u=10, s=20,
                // g=5, current page 0 and offset 0.5, shape 0 is 15 wide, so shape 1 starts at 15
                // + 5 = 20. Shapes further right start after one selected width.
                val startFactor = if (i == currentPage + 1) {
                    (unselectedShapeWidth - selectedShapeWidth) * pageOffset + selectedShapeWidth + (i - 1) * (unselectedShapeWidth + gapWidth)
                } else {
                    (i - 1) * (unselectedShapeWidth + gapWidth) + selectedShapeWidth
                }
                startFactor + gapWidth
            }
            val left = startLeft + leftDouble.toFloat() * scale
            // The explicit receiver picks the scale method rather than the local scale value.
            val right = left + this.scale(currentPage, i, scale)
            indicatorDrawable.setBounds(
                left.toInt(),
                top.toInt(),
                right.toInt(),
                (bottom).toInt()
            )

            // The current shape gets the offset and the next gets offset - 1, so an offset of 0.25
            // gives 0.25 and -0.75; every other shape gets 1.
            indicatorDrawable.fraction = when (i) {
                currentPage -> pageOffset
                currentPage + 1 -> pageOffset - 1f
                else -> 1f
            }

            // The same drawable is reused for every shape, so it has to be redrawn with this
            // iteration's bounds and fraction.
            indicatorDrawable.invalidateSelf()
            indicatorDrawable.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSpec = MeasureSpec.getSize(widthMeasureSpec)
        // Without a pager, or with an exact spec, the spec size is used unchanged.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY && pager != null) {
            // Measure our width.
            var calculatedWidth = 0f
            val count = pager?.itemCount ?: 0
            if (count > 0) {
                calculatedWidth += selectedShapeWidth
                calculatedWidth += (count - 1) * unselectedShapeWidth
                calculatedWidth += (count - 1) * gapWidth
            }

            // Padding is added even when there are no pages.
            calculatedWidth += (paddingLeft + paddingRight).toFloat()

            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                calculatedWidth = calculatedWidth.coerceAtMost(widthSpec.toFloat())
            }
            // Fractional pixels round up, so 50.2 becomes 51.
            widthSpec = ceil(calculatedWidth.toDouble()).toInt()
        }

        // Measure our height.
        var heightSpec = MeasureSpec.getSize(heightMeasureSpec)
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Height is the shape height plus vertical padding, capped under AT_MOST.
            var calculatedHeight = shapeHeight + paddingTop + paddingBottom
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                calculatedHeight = calculatedHeight.coerceAtMost(heightSpec.toFloat())
            }
            heightSpec = ceil(calculatedHeight.toDouble()).toInt()
        }

        setMeasuredDimension(widthSpec, ceil(heightSpec.toDouble()).toInt())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // If the base view consumes the event, for example for a click listener, the indicator's
        // own handling is skipped.
        if (super.onTouchEvent(ev)) {
            return true
        }

        val currPager = pager ?: return false
        val count = currPager.itemCount
        if (count == 0) {
            // If we have no pages to show, we have nothing to do.
            return false
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                lastTouchX = ev.x
            }

            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = ev.findPointerIndex(activePointerId)
                val x = ev.getX(activePointerIndex)
                val deltaX = x - lastTouchX

                if (!isDragging) {
                    // lastTouchX is not advanced before the slop is passed, so the delta
                    // accumulates from the down position.
                    if (abs(deltaX) > touchSlop) {
                        isDragging = true
                    }
                }
                if (isDragging) {
                    lastTouchX = x
                    // A fake drag is started on the first dragging move and reused after that. If it
                    // cannot begin, the move is consumed without scrolling.
                    if (!fakeDragStarted) {
                        // If a fake drag cannot begin, the move is still consumed. fakeDragStarted
                        // stays false, so the next move tries again.
                        if (!currPager.beginFakeDrag()) {
                            return true
                        }
                        fakeDragStarted = true
                    }
                    currPager.fakeDragBy(deltaX)
                }
            }

            // The new pointer takes over, and lastTouchX is reset to its position so the next
            // delta does not jump.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = ev.actionIndex
                lastTouchX = ev.getX(index)
                activePointerId = ev.getPointerId(index)
            }

            // When the active pointer lifts, the pointer at the other of indices 0 or 1 becomes
            // active. lastTouchX is then re-read from whichever pointer is active.
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = ev.actionIndex
                val pointerId = ev.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
                val activePointerIndex = ev.findPointerIndex(activePointerId)
                lastTouchX = ev.getX(activePointerIndex)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Example: a width of 600 gives a left zone below 200 and a right zone above 400,
                // and the middle does nothing. A cancel inside a zone is consumed without changing
                // the page. Because no drag started, no fake drag needs ending before this early
                // return.
                if (!isDragging) {
                    // now check if this is a "left", "center", or "right" tap
                    val oneSixthWidth = width / 6f
                    val oneHalfWidth = width / 2f

                    if (currentPage > 0 && ev.x < oneHalfWidth - oneSixthWidth) {
                        if (ev.actionMasked != MotionEvent.ACTION_CANCEL) {
                            // The step is computed from the pager's own current item, not from the
                            // cached currentPage.
                            currPager.setCurrentItem(currPager.currentItem - 1)
                        }
                        return true
                    } else if (currentPage < count - 1 && ev.x > oneHalfWidth + oneSixthWidth) {
                        if (ev.actionMasked != MotionEvent.ACTION_CANCEL) {
                            currPager.setCurrentItem(currPager.currentItem + 1)
                        }
                        return true
                    }
                }

                // Resets the gesture state so the next ACTION_DOWN starts fresh.
                isDragging = false
                fakeDragStarted = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
                currPager.endFakeDrag()
            }
        }

        // Consuming every event while pages exist keeps later move and up events coming to this
        // view.
        return true
    }

    override fun setLayoutDirection(layoutDirection: Int) {
        super.setLayoutDirection(layoutDirection)
        // START and END gravity resolve differently after the direction changes.
        updateAlignments()
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        updateAlignments()
        invalidate()
    }

    /**
     * Set the ViewPager.
     *
     * @param view the ViewPager this indicator is associated with.
     */
    fun setViewPager(view: FakeDragController?) {
        val currPager = pager

        // Re-attaching the same pager returns early, so the callback is never registered twice.
        if (currPager === view) {
            return
        }
        // The old pager stops reporting scrolls before the new one is wired in.
        currPager?.removeCallback(pageChangeListener)
        pager = view
        view?.addCallback(pageChangeListener)

        invalidate()
    }

    /**
     * Width of the shape identified by its [position], scaled by [scale].
     *
     * @param currentPage the index of the current page.
     * @param position the index of the shape in the collection.
     * @param scale the global scale to apply to the shape.
     */
    private fun scale(currentPage: Int, position: Int, scale: Float): Float {
        // The current and next shapes interpolate their width with the page offset.
        val defaultScale = when (position) {
            // The current shape shrinks from selected to unselected width as the offset goes from
            // 0 to 1, while the next shape grows. With s=20, u=10 and offset 0.25, the widths are
            // 17.5 and 12.5, and their sum stays 30.
            currentPage -> (unselectedShapeWidth - selectedShapeWidth) * pageOffset + selectedShapeWidth
            currentPage + 1 -> (selectedShapeWidth - unselectedShapeWidth) * pageOffset + unselectedShapeWidth
            else -> unselectedShapeWidth
        }
        // Applies the global shrink factor computed in onDraw.
        return defaultScale * scale
    }

    /**
     * Each constant builds a new drawable on every call, so a shape change never shares a drawable
     * instance.
     */
    enum class IndicatorShape {
        LINE {
            override fun createDrawable(): TintableDrawable = LineDrawable()
        },
        PILL {
            override fun createDrawable(): TintableDrawable = RoundRectDrawable()
        };

        /**
         * Create the [TintableDrawable] to apply as indicator on this [ShapePageIndicator].
         */
        abstract fun createDrawable(): TintableDrawable
    }

    private enum class Alignment {
        NONE, BEFORE, AFTER, FILL, CENTER;

        companion object {
            fun fromGravity(
                bits: Int,
                mask: Int,
                shift: Int,
                layoutDirection: Int
            ): Alignment {
                var bits = bits
                // START and END are resolved first, then the axis bits are isolated. Gravity.LEFT
                // leaves AXIS_PULL_BEFORE with AXIS_SPECIFIED and maps to BEFORE;
                // CENTER_HORIZONTAL leaves only AXIS_SPECIFIED and maps to CENTER.
                bits = Gravity.getAbsoluteGravity(bits, layoutDirection)
                    .and(mask).shr(shift)
                // No gravity was given on this axis.
                if (bits == 0) {
                    return NONE
                }
                // Only the AXIS_SPECIFIED bit remains, so neither side pulls.
                return if ((bits.and(Gravity.AXIS_SPECIFIED.inv()) == 0)) {
                    CENTER
                } else {
                    val before = (bits.and(Gravity.AXIS_PULL_BEFORE) != 0)
                    val after = (bits.and(Gravity.AXIS_PULL_AFTER) != 0)
                    // Pulling toward both edges, as FILL gravity does, maps to FILL.
                    if (before && after) {
                        FILL
                    } else if (before) {
                        BEFORE
                    } else if (after) {
                        AFTER
                    } else {
                        // Other bits, such as the clip flag without any pull, map to NONE.
                        NONE
                    }
                }
            }
        }
    }
}
