/*
 * Shows a horizontally scrolling row of numbered item views, one per item, each sized so that up
 * to maxVisibleItems of them span the view's width with 2dp dividers between them. The count
 * setters only mark needsLayout and request a layout. The global layout listener then recomputes
 * itemWidth and calls updateItems, which rebinds the existing children, or rebuilds them when the
 * count differs. Changing the selection rebinds the children at once and posts a scroll that
 * brings the selected item fully into view. The listener is registered on attach or on a
 * visibility change only when the view is not GONE, and removed otherwise.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import app.resources4.DrawableIds;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;

/**
 * Clip indicator for the playlist
 *
 */
public class PlaylistClipsIndicator extends HorizontalScrollView {
    /**
     * Index of the highlighted item. init sets it to View.NO_ID (-1), which matches no child, so
     * nothing starts selected.
     */
    public int selectedPosition;
    public int itemCount;
    /**
     * May be fractional. computeItemWidth divides by min(maxVisibleItems, itemCount), so a value
     * of 0 here gives every item a width of 0.
     */
    public float maxVisibleItems;
    public ClipSelectionListener listener;
    public LinearLayout container;
    /**
     * Pixel width that bindItem gives every child and that the scroll math uses; it stays 0 until
     * a layout pass sees a non-zero view width.
     */
    public int itemWidth;
    /**
     * Forces the layout listener to recompute even when the width is unchanged; the count setters
     * set it and the listener clears it.
     */
    public boolean needsLayout = false;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Starts at 0, so the first layout with a non-zero width always recomputes.
        public int lastWidth;

        @Override
        public void onGlobalLayout() {
            int width = getWidth();
            // Skipped while the width is still 0, such as before the first measure, so items are
            // never sized from a zero width.
            if (width > 0) {
                if (lastWidth != width || needsLayout) {
                    lastWidth = width;
                    needsLayout = false;

                    itemWidth = computeItemWidth(width);

                    // The width must be computed first because bindItem copies itemWidth into each
                    // child.
                    updateItems();
                }
            }
        }
    };

    /**
     * Built-in listener interface.
     */
    public interface ClipSelectionListener {
    }

    public void setOnItemClickListener(ClipSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Example: width 1000px, maxVisibleItems 4, itemCount 10 and density 2 give 4px dividers; 3 of
     * them make 12px, so each item gets (1000 - 12) / 4 = 247px. With no items, or a maximum of 0,
     * the result is 0.
     */
    public final int computeItemWidth(int containerWidth) {
        int totalWidth = 0;
        float itemCount = Math.min(maxVisibleItems, this.itemCount);
        float totalDividerSize = getTotalDividerSize();
        if (itemCount > 0) {
            totalWidth = (int) ((containerWidth - totalDividerSize) / itemCount);
        }
        return totalWidth;
    }

    /**
     * Converts 2dp to pixels and multiplies by position. The same product is the total width of n
     * dividers and the offset of item n, since n dividers come before it.
     */
    public final float getDividerSize(int position) {
        float dividerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        float dividerSize = dividerWidth * position;
        return dividerSize;
    }

    private float getTotalDividerSize() {
        float itemCount = Math.min(maxVisibleItems, this.itemCount);
        // The divider count is ceil(visible - 1): 4 visible gives 3, and 4.5 visible gives 4,
        // because the partial item also has a divider before it. With 0 items this is -1, but
        // computeItemWidth ignores the value then.
        return getDividerSize((int) Math.ceil(itemCount - 1));
    }

    public PlaylistClipsIndicator(Context context) {
        super(context);
        init();
    }

    public PlaylistClipsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlaylistClipsIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PlaylistClipsIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    // Initializes the internal linearlayout
    public final void init() {
        // The container must exist before the setSelectedPosition call below, because updateItems
        // reads its children.
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setDividerPadding(0);
        // Dividers go only between children, never at the ends, which matches the n - 1 count used
        // in the width math.
        container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        container.setDividerDrawable(
                ResourcesCompat.getDrawable(getResources(), DrawableIds.player_playlist_clip_indicator_divider_vertical, null));

        // A WRAP_CONTENT width lets the row grow wider than the scroll view, so it can scroll.
        addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The field starts at 0, so this value differs and runs updateItems, which finds no
        // children to bind. The two calls below match the fields' defaults and change nothing.
        setSelectedPosition(View.NO_ID);
        setMaxVisibleItems(0);
        setItemCount(0);

        // Registration at construction happens only when the view is visible; attach and
        // visibility changes update it later.
        if (getVisibility() == View.VISIBLE) {
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    // Binds an item to its correct view
    public final void bindItem(int position, View itemView) {
        // Setup the width for the item view.
        itemView.getLayoutParams().width = itemWidth;

        // Change the selected position if changed
        itemView.setSelected(selectedPosition == position);

        // Setup textview's text
        ((TextView) itemView.findViewById(ViewIds.text)).setText(String.valueOf(position + 1));

        // Reapply the layout params so the new width is taken into account
        itemView.setLayoutParams(itemView.getLayoutParams());
    }

    // Updates all views on the indicator
    public final void updateItems() {
        // If the item count didn't change, simply bind them again without removing the views
        if (itemCount == container.getChildCount()) {
            // With the same count the views and their click listeners are kept; only width,
            // selection and label are refreshed.
            for (int i = 0; i < container.getChildCount(); i++) {
                View itemView = container.getChildAt(i);
                bindItem(i, itemView);
            }

            // Request layout
            container.requestLayout();
        } else { // Clear existing views and add new
            // A count change discards every child, so all views are rebuilt from scratch.
            container.removeAllViews();

            // Add item views
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < itemCount; i++) {
                // Create & initialize a new view
                View itemView = inflater.inflate(LayoutResources.player_playlist_clip_indicator_item, this, false);
                // Tag it and set a click listener
                itemView.setTag(Integer.valueOf(i));
                // Each child carries its index as a tag, and its click listener receives this
                // indicator.
                itemView.setOnClickListener(new ChapterClickListener(this));

                // bindItem needs layout params to already exist; inflating against this with
                // attachToRoot false provides them.
                bindItem(i, itemView);

                container.addView(itemView);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Runs only when the new width differs from the measured width. It then moves child bounds
        // directly instead of waiting for a layout pass.
        if (w != getMeasuredWidth()) {
            // A change in size was requested, update our children's positions
            float factor = (float) w / oldw;
            // Scales the container's edges by new width over old width. For example, old 500 and
            // new 1000 give a factor of 2, so a right edge at 600 moves to 1200.
            int containerLeft = container.getLeft();
            containerLeft *= factor;
            int containerRight = container.getRight();
            containerRight *= factor;

            container.setLeft(containerLeft);
            container.setRight(containerRight);

            // Item widths are recomputed for the new width, but the itemWidth field is not updated
            // here.
            int childWidth = computeItemWidth(w);

            // Go through children, and adjust left & right
            for (int i = 0; i < container.getChildCount(); i++) {
                float totalDividerSize = getDividerSize(i);

                View child = container.getChildAt(i);
                // Item i starts after i items and i dividers, matching the offset from
                // getDividerSize. For example, 247px items and 4px dividers put item 2 at 502.
                int childLeft = childWidth * i + (int) totalDividerSize;
                child.setLeft(childLeft);
                int childRight = childLeft + childWidth;
                child.setRight(childRight);

                View text = child.findViewById(ViewIds.text);
                int textWidth = text.getWidth();

                // Centers the label inside its resized child, using the label's current width.
                int textLeft = (child.getWidth() - textWidth) / 2;
                text.setLeft(textLeft);
                int textRight = textLeft + textWidth;
                text.setRight(textRight);
            }
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility != View.GONE) {
            // Removing before adding keeps repeated visibility changes from registering the
            // listener twice; GONE only removes it.
            getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Uses the same remove-then-add pattern as onVisibilityChanged, and registers only when
        // the view is not GONE.
        getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        if (getVisibility() != View.GONE) {
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed on detach so that layout callbacks stop for a view that has left the window.
        getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    public void setItemCount(int itemCount) {
        // Equal values return early, so setting the same count causes no layout.
        if (this.itemCount != itemCount) {
            this.itemCount = itemCount;

            // Make view layout
            needsLayout = true;
            // The rebuild happens later, in the layout listener, not here.
            requestLayout();
        }
    }

    public void setMaxVisibleItems(float maxVisibleItems) {
        if (this.maxVisibleItems != maxVisibleItems) {
            this.maxVisibleItems = maxVisibleItems;

            // Make view layout
            needsLayout = true;
            requestLayout();
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        // An unchanged position skips both the rebinding and the scroll.
        if (selectedPosition != this.selectedPosition) {
            this.selectedPosition = selectedPosition;

            // Rebinds at once with the current itemWidth, so selection states change without
            // waiting for layout.
            updateItems();

            // Scroll to make the selected item visible
            post(new Runnable() {
                @Override
                public void run() {
                    // Posted, so this runs on a later pass of the UI thread's message queue rather
                    // than inside the setter.
                    int chapterPosition = selectedPosition;
                    // Make sure child exists, otherwise limit to first or last
                    chapterPosition = Math.max(0, Math.min(container.getChildCount() - 1, chapterPosition));

                    // Get child, if it exists
                    View child = container.getChildAt(chapterPosition);
                    // With no children the clamp gives 0, getChildAt returns null and nothing
                    // scrolls. A position of -1 is clamped to the first item.
                    if (null != child) {
                        int targetScrollX;
                        int width = getWidth();
                        int scrollX = getScrollX();
                        int totalDividerSize = (int) getDividerSize(chapterPosition);
                        // Example: itemWidth 247, 4px dividers and position 5 give startX = 1235 +
                        // 20 = 1255.
                        int startX = itemWidth * chapterPosition + totalDividerSize;

                        // Verify whether the item is visible
                        if (startX - scrollX < 0) {
                            // "Before" scroll
                            targetScrollX = startX;
                            smoothScrollTo(targetScrollX, 0);
                        } else {
                            // Continuing the example with width 1000 and scrollX 0: the item ends
                            // at 1502, past the right edge, so the target is 1502 - 1000 = 502,
                            // which aligns its end with the edge. An item that is already fully
                            // visible causes no scroll.
                            if (startX + itemWidth - scrollX > width) {
                                // "After" scroll
                                targetScrollX = startX + itemWidth - width;
                                smoothScrollTo(targetScrollX, 0);
                            }
                        }
                    }
                }
            });
        }
    }
}
