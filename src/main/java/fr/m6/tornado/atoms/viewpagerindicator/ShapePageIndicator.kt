/*
 * Draws a row of page indicator shapes for a ViewPagerController and lets touches on the row move
 * the pager. The pager's scroll callback stores the current page and offset and invalidates the
 * view. onDraw then reuses one IndicatorDrawable, placing it once per page so the selected shape's
 * width slides toward the next page. onMeasure sizes the view from the same shape widths and gaps,
 * and gravity is split into per-axis AxisGravity values that depend on layout direction. Touch
 * events either become a fake drag on the pager or, for a tap, a step to the previous or next
 * page.
 */
package fr.m6.tornado.atoms.viewpagerindicator

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.ViewCompat
import fr.m6.tornado.widget.ViewPagerController
import hu.welnovik.android.rtlmost.R
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

class ShapePageIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : View(context, attrs, R.attr.shapePageIndicatorStyle) {
    // region Public properties

    var selectedColor: Int
        get() = indicatorDrawable.selectedColor
        set(value) {
            // The drawable redraws inside this view's draw pass, so invalidating the view is
            // enough to show the new color.
            indicatorDrawable.selectedColor = value
            invalidate()
        }

    var selectedColorInterpolationEnabled: Boolean
        get() = indicatorDrawable.selectedColorInterpolationEnabled
        set(value) {
            indicatorDrawable.selectedColorInterpolationEnabled = value
            indicatorDrawable.invalidateSelf()
            invalidate()
        }

    var shiftTransition: Boolean
        get() = indicatorDrawable.shiftTransition
        set(value) {
            indicatorDrawable.shiftTransition = value
            indicatorDrawable.invalidateSelf()
            invalidate()
        }

    var unselectedColor: Int
        get() = indicatorDrawable.unselectedColor
        set(value) {
            indicatorDrawable.unselectedColor = value
            invalidate()
        }

    var gapWidth = 0F
        set(value) {
            field = value
            invalidate()
        }

    var gravity: Int = 0
        set(value) {
            field = value
            updateAxisGravities()
            invalidate()
        }

    /**
     * The identity check keeps the current drawable when the same shape is set again. Assigning
     * indicatorDrawable goes through its setter, which carries the colors and flags over to the
     * new drawable.
     */
    var indicatorShape: Shape = Shape.LINE
        set(value) = when {
            field === value -> Unit
            else -> {
                field = value
                indicatorDrawable = value.createIndicatorDrawable()
                invalidate()
            }
        }

    var shapeHeight = 0F
        set(value) {
            field = value
            invalidate()
        }

    var selectedShapeWidth = 0F
        set(value) {
            field = value
            invalidate()
        }

    var unselectedShapeWidth = 0F
        set(value) {
            field = value
            invalidate()
        }

    // endregion

    private var currentViewPager: ViewPagerController? = null

    /**
     * The page on the left of the pair being scrolled, as reported by onPageScrolled.
     */
    private var currentPage = 0
    /**
     * Fraction from 0 to 1 of the way from currentPage to the next page; onDraw uses it to share
     * the selected width between those two shapes.
     */
    private var currentPageOffset = 0F

    private var horizontalAxisGravity: AxisGravity = AxisGravity.NONE
    private var verticalAxisGravity: AxisGravity = AxisGravity.NONE

    private var isDragging = false

    /**
     * Only onPageScrolled changes state; selection and scroll-state events are ignored, so the
     * indicator follows the scroll position frame by frame.
     */
    private val callback = object : ViewPagerController.OnPageChangeCallback {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
        ) {
            currentPage = position
            currentPageOffset = positionOffset
            invalidate()
        }

        override fun onPageSelected(position: Int) = Unit
    }

    // A new drawable takes over the colors and transition flags of the previous one.
    private var indicatorDrawable: IndicatorDrawable =
            LineIndicatorDrawable()
        set(value) {
            // The new drawable is invalidated after each flag is copied, so it rebuilds from the
            // copied values before it is first drawn.
            value.selectedColor = field.selectedColor
            value.unselectedColor = field.unselectedColor
            value.shiftTransition = field.shiftTransition
            value.invalidateSelf()
            value.selectedColorInterpolationEnabled = field.selectedColorInterpolationEnabled
            value.invalidateSelf()
            field = value
            invalidate()
        }
    /**
     * Touch state: the x of the last handled move, and the id of the pointer the drag follows,
     * where -1 means none.
     */
    private var lastMotionX = -1f
    private var activePointerId = -1
    /**
     * Stays 0 in edit mode, where the init block never reads it.
     */
    private var touchSlop = 0

    init {
        // In the layout editor no attributes are read, so every size stays 0 and gravity is never
        // split per axis.
        if (!isInEditMode) {
            val array = context.obtainStyledAttributes(
                    attrs, R.styleable.ShapePageIndicator, R.attr.shapePageIndicatorStyle, 0)
            // Setting gravity runs updateAxisGravities. The default Gravity.CENTER gives CENTER on
            // both axes.
            gravity = array.getInt(R.styleable.ShapePageIndicator_android_gravity, Gravity.CENTER)

            unselectedShapeWidth =
                    array.getDimension(
                            R.styleable.ShapePageIndicator_unselectedShapeWidth, 0F)
            selectedShapeWidth =
                    array.getDimension(
                            R.styleable.ShapePageIndicator_selectedShapeWidth, 0F)

            shapeHeight =
                    array.getDimension(R.styleable.ShapePageIndicator_shapeHeight, 0F)

            gapWidth =
                    array.getDimension(R.styleable.ShapePageIndicator_gapWidth, 0F)

            // The current drawable color is the fallback, so an attribute that is not set keeps
            // the drawable's default.
            unselectedColor =
                    array.getColor(
                            R.styleable.ShapePageIndicator_unselectedColor, unselectedColor)

            selectedColor =
                    array.getColor(
                            R.styleable.ShapePageIndicator_selectedColor, selectedColor)

            // An out-of-range ordinal makes getOrNull return null, and the current shape is kept.
            // Colors set above survive the drawable swap because the indicatorDrawable setter
            // copies them.
            indicatorShape =
                    Shape.values()
                            .getOrNull(
                                    array.getInt(
                                            R.styleable.ShapePageIndicator_indicatorShape,
                                            indicatorShape.ordinal
                                    )
                            )
                            ?: indicatorShape

            shiftTransition =
                    array.getBoolean(
                            R.styleable.ShapePageIndicator_shiftTransition, false)

            selectedColorInterpolationEnabled =
                    array.getBoolean(
                            R.styleable.ShapePageIndicator_selectedColorInterpolationEnabled,
                            false
                    )
            array.recycle()

            val configuration = ViewConfiguration.get(context)
            touchSlop = configuration.scaledPagingTouchSlop
        }
    }

    /**
     * Registering the same controller twice is a no-op, so the callback is never added to one
     * pager twice. The old pager is detached before the new one is attached.
     */
    fun setViewPager(viewPager: ViewPagerController?) {
        val oldValue = currentViewPager
        if (oldValue === viewPager) {
            return
        }
        oldValue?.unregisterOnPageChangeCallback(callback)
        currentViewPager = viewPager
        viewPager?.registerOnPageChangeCallback(callback)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        currentViewPager?.run {
            val count = itemCount
            // With no pages nothing is drawn.
            if (count == 0) {
                return
            }

            // A stored page past the end is sent back to the last item, and this frame draws
            // nothing. The next scroll callback invalidates the view and drawing resumes.
            if (currentPage >= count) {
                setCurrentItem(count - 1)
                return
            }

            val paddingT = paddingTop.toFloat()
            val paddingB = paddingBottom.toFloat()
            val paddingL = paddingLeft.toFloat()
            val paddingR = paddingRight.toFloat()
            val boundX = width - paddingL - paddingR
            val boundY = height - paddingT - paddingB
            // NONE, FILL and BEFORE all put the shapes at the top padding. CENTER and AFTER place
            // them inside the padded height.
            val shapeY =
                    paddingT + when (verticalAxisGravity) {
                        AxisGravity.NONE -> 0F
                        AxisGravity.FILL, AxisGravity.BEFORE -> 0F
                        AxisGravity.CENTER -> (boundY - shapeHeight) / 2F
                        AxisGravity.AFTER -> boundY - shapeHeight
                    }

            // Width needed for count-1 unselected shapes, one selected shape and count-1 gaps. For
            // example, 3 pages with unselected 10, selected 30 and gap 5 need 10*2 + 30 + 5*2 =
            // 60.
            val requiredWidth = unselectedShapeWidth * (count - 1) + selectedShapeWidth +
                    (gapWidth * (count - 1))
            val difference = boundX - requiredWidth
            // If the row does not fit, every position and width is scaled down by the same factor.
            // With boundX 30 and requiredWidth 60, scale is 0.5.
            val scale = if (difference < 0) boundX / requiredWidth else 1F

            // Horizontal gravity only matters when there is spare room. A row that fits exactly or
            // is scaled down starts at the left padding.
            val alignLeftX = paddingL +
                    if (difference <= 0) 0F else when (horizontalAxisGravity) {
                        AxisGravity.NONE -> 0F
                        AxisGravity.FILL -> 0F
                        AxisGravity.BEFORE -> 0F
                        AxisGravity.CENTER -> difference / 2
                        AxisGravity.AFTER -> difference
                    }

            val lastPage = currentPage + 1
            // Multiplication binds before addition, so only the offset from alignLeftX is scaled.
            // Traced with the sizes above, currentPage 0 and offset 0.5: page 0 spans 0..20, page
            // 1 spans 25..45, and page 2 spans 50..60. The row still totals 60 while the selected
            // width moves.
            for (i in 0 until count) {
                val leftX: Float =
                        alignLeftX + when {
                            i <= currentPage -> (unselectedShapeWidth + gapWidth) * i
                            // The page after currentPage starts after the shrinking current shape,
                            // whose width is lerp(selected, unselected, offset), plus one gap.
                            i == currentPage + 1 ->
                                (unselectedShapeWidth + gapWidth) * (i - 1) +
                                        lerp(
                                                selectedShapeWidth,
                                                unselectedShapeWidth,
                                                currentPageOffset
                                        ) +
                                        gapWidth
                            else ->
                                selectedShapeWidth +
                                        (unselectedShapeWidth + gapWidth) * (i - 1) +
                                        gapWidth
                        } * scale

                // The current shape shrinks from the selected width toward the unselected one
                // while the next shape grows by the same amount, so their sum stays constant.
                val rightX: Float =
                        leftX +
                                when (i) {
                                    currentPage ->
                                        lerp(
                                                selectedShapeWidth,
                                                unselectedShapeWidth,
                                                currentPageOffset
                                        )
                                    currentPage + 1 ->
                                        lerp(
                                                unselectedShapeWidth,
                                                selectedShapeWidth,
                                                currentPageOffset
                                        )
                                    else -> unselectedShapeWidth
                                } * scale

                // Pixel bounds are truncated toward zero. The same drawable instance is
                // repositioned and drawn once per page.
                indicatorDrawable.setBounds(leftX.toInt(),
                        shapeY.toInt(),
                        rightX.toInt(),
                        (shapeY + shapeHeight).toInt()
                )

                // The current page gets the offset in 0..1, the next page gets the offset minus 1
                // in -1..0, and every other page gets 1.
                indicatorDrawable.selectedOffset = when (i) {
                    currentPage -> currentPageOffset
                    lastPage -> currentPageOffset - 1
                    else -> 1F
                }
                indicatorDrawable.invalidateSelf()

                indicatorDrawable.draw(canvas)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // When width is not EXACTLY and a pager is set, the width comes from the shape row plus
        // horizontal padding, capped by AT_MOST. Otherwise the given size is used as is, including
        // UNSPECIFIED without a pager.
        currentViewPager.let { viewPagerController ->
            val contentWidth = if (widthMode != MeasureSpec.EXACTLY &&
                    viewPagerController != null) {
                // For the 3-page example with 8 px padding on each side, the wanted width is 60 +
                // 16 = 76. Under AT_MOST 50 it becomes 50, and onDraw then scales the shapes down.
                val count = viewPagerController.itemCount
                ((if (count > 0) {
                    val shapeWidth =
                            unselectedShapeWidth * (count - 1) + selectedShapeWidth +
                                    (gapWidth * (count - 1))
                    shapeWidth
                } else {
                    0F
                }) + (paddingLeft + paddingRight).toFloat()).let {
                    when (widthMode) {
                        MeasureSpec.AT_MOST ->
                            min(it, widthSize.toFloat())
                        else -> it
                    }
                }
            } else {
                widthSize.toFloat()
            }

            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            // Height is shapeHeight plus vertical padding unless EXACTLY, and capped under
            // AT_MOST. Both sizes are rounded up so fractional dimensions are not cut off.
            val contentHeight = if (heightMode == MeasureSpec.EXACTLY) {
                heightSize.toFloat()
            } else {
                (shapeHeight + paddingTop + paddingBottom).let {
                    when (heightMode) {
                        MeasureSpec.AT_MOST ->
                            min(it, heightSize.toFloat())
                        else -> it
                    }
                }
            }
            setMeasuredDimension(
                    ceil(contentWidth).toInt(),
                    ceil(contentHeight).toInt())
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // If the base View consumes the event, for example through a click listener, the pager is
        // not touched.
        if (super.onTouchEvent(event)) {
            return true
        }

        // Without a pager, or with an empty pager, no events are taken, so no later events of the
        // gesture arrive.
        return currentViewPager?.let { controller ->
            val count = controller.itemCount
            if (count == 0) {
                return false
            }

            val action = event.action and MotionEvent.ACTION_MASK
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    activePointerId = event.getPointerId(0)
                    lastMotionX = event.x
                }
                // A drag starts only once the finger has moved more than the paging touch slop
                // from the last recorded x. After that, each move feeds its delta to the pager's
                // fake drag, starting the fake drag if needed.
                MotionEvent.ACTION_MOVE -> {
                    val activePointerIndex =
                            event.findPointerIndex(activePointerId)
                    val x = event.getX(activePointerIndex)
                    val deltaX = x - lastMotionX
                    val xDiff = abs(deltaX)
                    if (!isDragging && xDiff > touchSlop) {
                        isDragging = true
                    }
                    if (isDragging) {
                        lastMotionX = x
                        if ((controller.isFakeDragging) || (controller.beginFakeDrag())) {
                            controller.fakeDragBy(deltaX)
                        }
                    }
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // A gesture that never became a drag is a tap. The view is split into thirds:
                    // the left third goes back a page when one exists, the right third goes
                    // forward, and the middle third does nothing. At width 600, x below 200 goes
                    // back and x above 400 goes forward.
                    if (!isDragging) {

                        val halfWidth: Float = width / 2F
                        val sixthWidth: Float = width / 6F
                        val widthLimit = halfWidth - sixthWidth
                        val currentItem = controller.currentItem
                        when {
                            currentPage > 0 && event.x < widthLimit -> {
                                // A cancelled tap in a side zone is still consumed but does not
                                // change the page.
                                if (action != MotionEvent.ACTION_CANCEL) {
                                    controller.setCurrentItem(
                                            currentItem - 1)
                                }
                                // This early return skips the reset and endFakeDrag below.
                                return true
                            }
                            currentPage < (count - 1) &&
                                    event.x > halfWidth + sixthWidth -> {
                                if (action != MotionEvent.ACTION_CANCEL) {
                                    controller.setCurrentItem(
                                            currentItem + 1)
                                }
                                return true
                            }
                        }
                    }

                    // The drag flag and pointer are reset and any fake drag is ended, whether or
                    // not one was started.
                    isDragging = false
                    activePointerId = -1
                    controller.endFakeDrag()
                }
                // A newly pressed finger takes over the drag from its own x, so the next move
                // delta does not jump.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    val index = event.actionIndex
                    val x = event.getX(index)
                    lastMotionX = x
                    activePointerId = event.getPointerId(index)
                }
                // When the tracked finger lifts, tracking moves to pointer index 1 if index 0
                // lifted, and to index 0 otherwise. lastMotionX is then reread from whichever
                // pointer is now tracked.
                MotionEvent.ACTION_POINTER_UP -> {
                    val pointerIndex = event.actionIndex
                    val pointerId = event.getPointerId(pointerIndex)
                    if (pointerId == activePointerId) {
                        val newPointerIndex =
                                if (pointerIndex == 0) 1 else 0
                        activePointerId = event.getPointerId(newPointerIndex)
                    }
                    lastMotionX =
                            event.getX(
                                    event.findPointerIndex(activePointerId))
                }
            }
            return true
        } ?: run { return false }
    }

    /**
     * Layout direction changes which side START and END gravity resolve to.
     */
    override fun setLayoutDirection(layoutDirection: Int) {
        super.setLayoutDirection(layoutDirection)
        updateAxisGravities()
    }

    /**
     * Updating the axes here keeps them in step with the resolved RTL direction, and the view is
     * redrawn with the new alignment.
     */
    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        updateAxisGravities()
        invalidate()
    }

    private fun updateAxisGravities() {
        horizontalAxisGravity = AxisGravity.fromGravityInt(
                gravity,
                Gravity.HORIZONTAL_GRAVITY_MASK,
                Gravity.AXIS_X_SHIFT,
                ViewCompat.getLayoutDirection(this)
        )

        verticalAxisGravity = AxisGravity.fromGravityInt(
                gravity,
                Gravity.VERTICAL_GRAVITY_MASK,
                Gravity.AXIS_Y_SHIFT,
                ViewCompat.getLayoutDirection(this)
        )
    }

    /**
     * Linear interpolation: a fraction of 0 gives start and 1 gives end. For example, lerp(30, 10,
     * 0.25) = 25.
     */
    private fun lerp(start: Float, end: Float, fraction: Float): Float =
            start + (end - start) * fraction

    /**
     * Each constant builds a new drawable of its kind for the indicatorShape setter.
     */
    enum class Shape {
        LINE {
            override fun createIndicatorDrawable(): IndicatorDrawable =
                    LineIndicatorDrawable()
        },
        PILL {
            override fun createIndicatorDrawable(): IndicatorDrawable =
                    PillIndicatorDrawable()
        }, ;

        abstract fun createIndicatorDrawable(): IndicatorDrawable
    }

    /**
     * Placement of the shape row along one axis, derived from Android Gravity bits.
     */
    enum class AxisGravity {
        NONE, BEFORE, AFTER, FILL, CENTER;

        companion object {
            fun fromGravityInt(
                    gravityValue: Int,
                    mask: Int,
                    shift: Int,
                    layoutDirection: Int
            ): AxisGravity {
                // getAbsoluteGravity resolves START and END to LEFT and RIGHT for the given
                // direction. Masking and shifting then leaves that axis's SPECIFIED, PULL_BEFORE
                // and PULL_AFTER bits. LEFT leaves SPECIFIED plus PULL_BEFORE and maps to BEFORE.
                // FILL_HORIZONTAL sets both pull bits and maps to FILL.
                val axisGravity =
                        (Gravity.getAbsoluteGravity(gravityValue, layoutDirection) and mask) shr
                                shift
                when (axisGravity) {
                    Gravity.NO_GRAVITY -> return NONE
                    // Axis specified without pulling to either side means centered
                    Gravity.AXIS_SPECIFIED ->
                        return CENTER
                    else -> {
                        // The infix and binds tighter than !=, so each test checks a single pull
                        // bit.
                        val beforeGravity = axisGravity and Gravity.AXIS_PULL_BEFORE != 0
                        val afterGravity = axisGravity and Gravity.AXIS_PULL_AFTER != 0
                        if (afterGravity && beforeGravity) {
                            return FILL
                        }
                        if (beforeGravity) {
                            return BEFORE
                        }
                        if (afterGravity) {
                            return AFTER
                        }
                        return NONE
                    }
                }
            }
        }
    }
}
